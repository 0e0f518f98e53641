package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.lanmelor.NovelRuntime;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.lanmelor.AdProvider;
import com.lanmelor.AppContext;
import com.lanmelor.BaseNovelReaderCallback;
import com.lanmelor.CountFormatter;
import com.lanmelor.HudongCache;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelUtility;
import com.lanmelor.NovelUtils;
import com.lanmelor.PayAdStatus;
import com.lanmelor.PayAdVideoData;
import com.lanmelor.ProviderRegistry;
import com.lanmelor.ReadTimeReporter;
import com.lanmelor.ReadTimeTask;
import com.lanmelor.ReaderState3;
import com.lanmelor.ResourceSpec;
import com.lanmelor.SpManager;
import com.lanmelor.StatsReporter;
import com.lanmelor.TtsJiliHelper;
import com.lanmelor.TtsResumeRunnable;
import com.lanmelor.VoiceEvents;
import java.lang.reflect.Method;
import java.util.Map;
import novel.novel.reader.pay.tts.base.base.Provider;
import novel.novel.reader.pay.tts.base.base.TtsJiliData;
import org.json.JSONObject;

/**
 * Answers reader commands through onNotification and supplies pay-preview and ad state to the
 * reader.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseNovelReaderCallback implements AdProvider {
    public PayPreviewManager fallbackPayPreviewManager;
    /**
     *  Holds the PayPreviewManager used while the new pay preview is enabled;
     *  fallbackPayPreviewManager is used while it is disabled.
     */
    public PayPreviewManager payPreviewManager;
    public static boolean hasShownBanner = false;
    public long bookId;

    /**
     * Returns null for an empty or unknown cmd. The result type depends on the command: Boolean,
     * Integer, String, a key set, a drawable or a ReadTimeTask.
     */
    @Override
    public Object onNotification(String cmd, Object arg) {
        Object ret = null;
        if (TextUtils.isEmpty(cmd)) {
            return null;
        }
        int id;
        SharedPreferences prefs;
        switch (cmd) {

            case "START_BD_ACT_READ_TIME_TASK":
                // 开始上报阅读时长
            {
                // The task is always returned, but reporting starts only if its callback is
                // already set right after construction.
                ReadTimeTask task = new ReadTimeTask();
                ret = task;
                if (task.callback != null) {
                    ReadTimeReporter.start();
                }
            }
            break;
            case "GET_LEGAL_READER_TTS_CONFIG":
            {
                ret = NovelUtils.getLegalTtsConfig();
            }
            break;
            case "GET_ENCODE_READER_TTS_CONFIG":{
                ret = NovelUtils.getEncodeTtsConfig();
            }
            break;

            // 多角色朗读
            case "GET_LEGAL_READER_MR_TTS_CONFIG":{
                // Returns fixed JSON text as a String, not a JSONObject.
                String intelliJIdeaMSDN_Id_Name = "        {\n" +
                        "            \"display_name\":\"多角色朗读\",\n" +
                        "            \"online_id\":6000,\n" +
                        "            \"model_name\":\"yyjw\"\n" +
                        "        }\n";
                return intelliJIdeaMSDN_Id_Name;
            }

            case "GET_HUDONG_CACHE_CID_MAP": {
                ret = null;
                Map<String, HudongCache> map = VoiceEvents.cacheByKey;
                if (map != null) {
                    // This is the map's live key view, so it reflects later changes to
                    // VoiceEvents.cacheByKey. The result is null when the map is null.
                    ret = map.keySet();
                }
            }
            break;

            // Returns Boolean true when legal TTS may play. It returns false only when there is no
            // TTS permission, providerLimit is above 0, reward ads are enabled and the stored
            // reward expire time has passed. That is also the only path that opens the reward
            // dialog.
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String ttsParams = null;
                boolean isTtsPlaying = false;
                String cid = NovelUtility.getLoginCid();
                if (arg != null && arg instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) arg;
                    isTtsPlaying = jsonObject.optBoolean("isTtsPlaying");
                    ttsParams = jsonObject.optString("ttsParams");
                }
                TtsJiliData ttsJiliData = TtsJiliHelper.getTtsJiliData(cid);
                ttsJiliData.isTtsPlaying = isTtsPlaying;
                // check provider limit and permission
                if (!ReaderState3.state.hasTtsPermission()) {
                    boolean isProviderLimit = ttsJiliData.providerLimit > 0;
                    if (isProviderLimit && NovelCommonUtils.isRewardAdEnabled()) {
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences sp = SpManager.getInstance("NOVEL_SP_READER").prefs;
                        // A missing prefs file or key yields -1, so any current time is past it
                        // and the dialog is shown.
                        long expireTime = sp != null ? sp.getLong("key_legal_tts_reward_play_expire_time", -1) : -1;
                        if (currentTime > expireTime) {
                            // show jili_dialog
                            Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                            intent.putExtra("guide_type", "show_tts_jili_dialog");
                            intent.putExtra("is_fullscreen", true);
                            intent.putExtra("ttsJiliData", ttsJiliData);
                            // The activity is started from the application context rather than an
                            // activity, so FLAG_ACTIVITY_NEW_TASK is required or startActivity
                            // throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            NovelRuntime.getAppContext().startActivity(intent);

                            if (isTtsPlaying && !TextUtils.isEmpty(ttsParams) && !TextUtils.isEmpty(ttsJiliData.resumeKey)) {
                                // new Handler() binds to the calling thread's Looper, so this
                                // command must run on a thread that has one. Resuming needs
                                // playback to have been active, non-empty ttsParams and a
                                // resumeKey; otherwise only the dialog is shown.
                                Handler handler = new Handler();
                                TtsResumeRunnable r1 =
                                        new TtsResumeRunnable(ttsJiliData, ttsParams);
                                // The resume is delayed by 1500 ms after the dialog is launched.
                                handler.postDelayed(r1, 1500);
                            }
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            case "IS_DEVICE_HAS_NOTCH":
                Context context = AppContext.getAppContext();
                String romName = NovelUtils.romName;
                // Only a recognised ROM is written back to NovelUtils.romName. The default name is
                // never cached here, so unrecognised devices redo this detection on every call.
                if (romName == null) {
                    // 根据厂商识别 ROM 并缓存
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            // romVersion is assigned as a side effect even when the property is
                            // empty. The meizu branch leaves it untouched.
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.smartisan.version"))) {
                                romName = "SMARTISAN";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.gn.sv.version"))) {
                                romName = "GIONEE";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.emui"))) {
                                NovelUtils.romName = "EMUI";
                                romName = "EMUI";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                NovelUtils.romName = "MIUI";
                                romName = "MIUI";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.opporom"))) {
                                NovelUtils.romName = "OPPO";
                                romName = "OPPO";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.vivo.os.version"))) {
                                NovelUtils.romName = "VIVO";
                                romName = "VIVO";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "meizu":
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                NovelUtils.romName = "FLYME";
                                romName = "FLYME";
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.rom.id"))) {
                                romName = "NUBIA";
                                NovelUtils.romName = romName;
                            } else {
                                romName = NovelUtils.getDefaultRomName();
                            }
                            break;
                        default:
                            romName = NovelUtils.getDefaultRomName();
                            break;
                    }
                }
                // Each vendor check returns Boolean directly instead of going through ret. Any
                // reflection failure counts as no notch.
                if (TextUtils.equals(romName, "EMUI")) {
                    boolean _ret = false;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                        // hasNotchInScreen is invoked with the Class object as receiver, which
                        // only works because it is called as a static method.
                        _ret = (Boolean) get.invoke(HwNotchSizeUtil);
                        return _ret;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return _ret;
                    }
                }
                if (TextUtils.equals(romName, "MIUI")) {
                    int result = 0;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        @SuppressWarnings("rawtypes")
                        Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                        //参数类型
                        @SuppressWarnings("rawtypes")
                        Class[] paramTypes = new Class[2];
                        paramTypes[0] = String.class;
                        paramTypes[1] = Integer.TYPE;
                        Method get = SystemProperties.getMethod("getInt", paramTypes);
                        //参数
                        Object[] params = new Object[2];
                        params[0] = "ro.miui.notch";
                        params[1] = 0;
                        result = (Integer) get.invoke(SystemProperties, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The property defaults to 0 when absent, and only the value 1 counts as a
                    // notch.
                    return result == 1;
                }
                if (TextUtils.equals(romName, "OPPO")) {
                    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(romName, "VIVO")) {
                    final int VIVO_NOTCH = 0x00000020;//是否有刘海
                    boolean _ret = false;
                    try {
                        ClassLoader cl = context.getClassLoader();
                        @SuppressWarnings("rawtypes")
                        Class ftFeature = cl.loadClass("android.util.FtFeature");
                        //参数类型
                        @SuppressWarnings("rawtypes")
                        Class[] paramTypes = new Class[1];
                        paramTypes[0] = int.class;
                        Method get = ftFeature.getMethod("isFeatureSupport", paramTypes);
                        //参数
                        Object[] params = new Object[1];
                        params[0] = VIVO_NOTCH;
                        _ret = (Boolean) get.invoke(ftFeature, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return _ret;
                }
                // ROMs with no vendor check fall through to this single model match, and
                // everything else reports no notch.
                if ("ONEPLUS A6000".equals(Build.MODEL)) {
                    return true;
                }
                return false;

            case "GET_NOVEL_RES_COLOR":
                // 根据资源名获得对应的颜色值
                ret = 0;
                if (arg != null && arg instanceof String) {
                    String res = (String) arg;
                    id = 0;
                    try {
                        Resources resources = AppContext.getAppContext().getResources();
                        id = resources.getIdentifier(res, "color", AppContext.getPackageName(false));
                    } catch (Exception e) {
                    }
                    ret = NovelUtils.getSkinColor(id);
                }
                break;

            case "GET_NOVEL_RES_DRAWABLE":
                // 根据资源名获得对应的图片
                if (arg != null && arg instanceof String) {
                    String res = (String) arg;
                    try {
                        // Any exception leaves ret null.
                        ret = NovelUtils.getNovelResDrawable(res);
                    } catch (Exception e) {
                    }
                }
                break;


            case "COMMENT_IS_ONLINE":
                // Comment and danmu online flags default to false, while user-open and banner
                // flags default to true. The same default applies when prefs are missing and when
                // the key is missing.
                ret = false;
                // 评论是否在线
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").prefs;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_COMMENT_ONLINE", false);
                }
                break;

            case "DANMU_IS_ONLINE":
                ret = false;
                // 弹幕是否在线
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").prefs;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_DANMU_ONLINE", false);
                }
                break;

            case "DANMU_IS_USER_OPEN":
                ret = true;
                // 弹幕是否用户开启
                prefs = SpManager.getInstance("NOVEL_SP_HUDONG").prefs;
                if (prefs != null) {
                    ret = prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
                }
                break;
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD":
                ret = true;
                prefs = SpManager.getInstance("NOVEL_SP_READER").prefs;
                if (prefs != null) {
                    ret = prefs.getBoolean("key_can_show_legal_banner_ad", true);
                }
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public View getPayPreviewView(Context context, ResourceSpec spec) {
        if (context != null && spec != null) {
            if(TextUtils.isEmpty(spec.label))
                return null;
            if (NovelUtility.isNewPayPreviewEnabled()) {
                // A fresh manager is built on every call. The auto-buy choice is carried over from
                // the previous one, and payPreviewManager's value wins over the fallback's because
                // it is read last.
                Object autoBuyFlag = null;
                if (fallbackPayPreviewManager != null) {
                    autoBuyFlag = fallbackPayPreviewManager.getAutoBuyChecked();
                }
                if (payPreviewManager != null) {
                    autoBuyFlag = payPreviewManager.getAutoBuyChecked();
                }
                payPreviewManager = new PayPreviewManager(context);
                if (autoBuyFlag != null) {
                    payPreviewManager.setAutoBuyFlag(autoBuyFlag);
                }
                if (payPreviewManager.applyPayInfo(spec)) {
                    return payPreviewManager.getContentView();
                }
            } else {
                // Switching back to the old preview drops payPreviewManager but keeps its auto-buy
                // choice for the fallback manager.
                Object autoBuyFlag = null;
                if (payPreviewManager != null) {
                    autoBuyFlag = payPreviewManager.getAutoBuyChecked();
                    payPreviewManager = null;
                }
                // The fallback manager is created only once hasShownBanner is set. Until then this
                // path returns null. Because the flag is static, setting it affects every
                // instance.
                if (fallbackPayPreviewManager == null && hasShownBanner) {
                    fallbackPayPreviewManager = new PayPreviewManager(context);
                }
                if (autoBuyFlag != null && fallbackPayPreviewManager != null) {
                    fallbackPayPreviewManager.setAutoBuyFlag(autoBuyFlag);
                }
                if (fallbackPayPreviewManager != null && fallbackPayPreviewManager.applyPayInfo(spec)) {
                    return fallbackPayPreviewManager.getContentView();
                }
            }
        }
        return null;
    }

    @Override
    public boolean isFeatureDisabled() {
        StatsReporter.report();
        return false;
    }

    @Override
    public PayAdStatus getAdStatus() {
        PayAdStatus payAdStatus = new PayAdStatus();
        // 是否可以看视频
        PayAdVideoData payAdVideoData = ReaderState3.state.adVideoData;
        if (payAdVideoData != null && payAdVideoData.canWatch) {
            payAdStatus.canWatchVideo = true;
            // 可观看次数
            int watchCount = payAdVideoData.watchCount;
            // A count of 0 leaves watchCountText null instead of formatting zero.
            payAdStatus.watchCountText = watchCount != 0 ? CountFormatter.format(watchCount) : null;
        } else {
            payAdStatus.canWatchVideo = false;
        }
        payAdStatus.adEnabled = NovelCommonUtils.isRewardAdEnabled();

        // 是否可以看优惠券
        payAdStatus.canUseCoupon = ReaderState3.state.canUseCoupon;

        // 查看提供商是否开启
        Provider provider = ProviderRegistry.getProvider(NovelUtility.getLoginCid());
        // providerOpen is false when no provider is registered for the login cid.
        payAdStatus.providerOpen = provider != null && provider.isOpen;
        long bDuration = 0;
        if (ProviderRegistry.getProvider(NovelUtility.getLoginCid()) != null) {
            bDuration = ProviderRegistry.getProvider(NovelUtility.getLoginCid()).duration;
        }

        return payAdStatus;
    }

}
