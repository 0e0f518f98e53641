package com.hz.wzsdk.common.umeng;

/**
 * Keys of the share, sign-in and pay platforms (Umeng, WeChat, Alipay). Only the Alipay app id is
 * set (ContentConfig, from the config asset); the features that need another see it as not configured.
 */
public class UmengConfig {

    public static class Platform {
        public String appId = "";
        public String appSecret = "";
        public String pid = "";
    }

    private static final UmengConfig INSTANCE = new UmengConfig();

    public String appId = "";
    public String appSecret = "";
    public final Platform wechat = new Platform();
    public final Platform alipay = new Platform();

    public static UmengConfig getInstance() {
        return INSTANCE;
    }

    public static UmengConfig getConfig() {
        return INSTANCE;
    }
}
