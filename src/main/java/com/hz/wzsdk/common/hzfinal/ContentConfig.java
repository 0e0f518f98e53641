package com.hz.wzsdk.common.hzfinal;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hz.wzsdk.common.umeng.UmengConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's fixed configuration, read once from the asset wz_config.json that ships with the app:
 * the environment ("product", "exp" or "test"), the SDK type, the BaseFinalBean (addresses, keys
 * of preferences, events, reward points and ad places), the content-SDK settings and the Alipay
 * sign-in's app id (kept in UmengConfig).
 * The system property wz.api.url, when set, replaces the API address of the chosen environment
 * (runs and tests point it at the stand-in server on this machine).
 */
public class ContentConfig {
    public static final String ASSET = "wz_config.json";
    public static final String API_URL_PROPERTY = "wz.api.url";

    public static String env;
    public static BaseFinalBean mBaseFinalBean;
    public static TTConfigBean mTTConfigBean;
    public static CsjSetting mCsjSetting;
    private static int wz_sdk_type;

    public static int getWz_sdk_type() {
        return wz_sdk_type;
    }

    public static synchronized void init(Context context) {
        if (mBaseFinalBean != null) {
            return;
        }
        try (InputStream in = context.getAssets().open(ASSET)) {
            Config config = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Config.class);
            env = config.env;
            wz_sdk_type = config.wz_sdk_type;
            mTTConfigBean = config.ttconfig;
            mCsjSetting = config.csjsetting;
            BaseFinalBean bean = config.finalbean;
            String api = System.getProperty(API_URL_PROPERTY);
            if (!TextUtils.isEmpty(api)) {
                BaseFinalBean.UrlConstants urls = bean.getUrlConstants();
                BaseFinalBean.UrlConfig target = "exp".equals(env) ? urls.exp : "test".equals(env) ? urls.test : urls.product;
                target.api = api;
            }
            mBaseFinalBean = bean;
            if (config.alipay != null) {
                UmengConfig.getInstance().alipay.appId = config.alipay.appId;
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + ASSET, e);
        }
    }

    static class Config {
        String env;
        int wz_sdk_type;
        BaseFinalBean finalbean;
        TTConfigBean ttconfig;
        CsjSetting csjsetting;
        UmengConfig.Platform alipay;
    }

    /**
     * Content SDK ids: the novel feed (app sid, sub channel) and the short-video feed.
     */
    public static class TTConfigBean {
        private Novel novel;
        private Video video;

        public Novel getNovel() {
            return novel;
        }

        public Video getVideo() {
            return video;
        }

        public static class Novel {
            private String appSid;
            private String subChannelId;

            public String getAppSid() {
                return appSid;
            }

            public String getSubChannelId() {
                return subChannelId;
            }
        }

        public static class Video {
            private String appId;
            private long contentId;

            public String getAppId() {
                return appId;
            }

            public long getContentId() {
                return contentId;
            }
        }
    }

    /**
     * The content ad SDK's init settings (site id).
     */
    public static class CsjSetting {
        private Init init;

        public Init getInit() {
            return init;
        }

        @Override
        public String toString() {
            return "CsjSetting{site_id=" + (init == null ? null : init.site_id) + "}";
        }

        public static class Init {
            @SerializedName("site_id")
            private String site_id;

            public String getSite_id() {
                return site_id;
            }
        }
    }
}
