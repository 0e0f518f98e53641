package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

/**
 * The HZ SDK's process-wide state: the app context (the utilities' one unless set), the app key,
 * the channel id, the app's sha1 id, whether the SDK finished starting, and the privacy consent.
 */
public class AppContext2 {

    public static volatile boolean sdkReady;

    private static Context context;
    private static String appKey;
    private static String channelId;
    private static String appSha1;
    private static final Settings SETTINGS = new Settings();

    public static Context getContext() {
        return context != null ? context : XUtil.getContext();
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    /** The app's id at the backend: set by the host, else the one saved under hz_parameter/app_sha1. */
    public static String getAppSha1() {
        if (TextUtils.isEmpty(appSha1)) {
            appSha1 = MmkvStore.getInstance("hz_parameter").getString("app_sha1", "");
        }
        return appSha1;
    }

    public static void setAppSha1(String sha1) {
        appSha1 = sha1;
    }

    /** This app's version code, as text (the ad stats report it as a number). */
    public static String getAppVersion() {
        Context ctx = getContext();
        return String.valueOf(ctx == null ? 0 : AppInfoUtils.getAppId(ctx));
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    /** The user's consents, as the launcher stores them. */
    public static class Settings {
        /** True once the privacy protocol is agreed in the launcher's dialog. */
        public boolean isAgreed() {
            return ContentConfig.mBaseFinalBean != null
                    && SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false);
        }
    }
}
