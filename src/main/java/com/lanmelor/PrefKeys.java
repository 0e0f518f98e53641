package com.lanmelor;

/**
 * Preference keys of the ad task SDK. Where a value comes from a server answer, the key is also
 * the name of its field there. The upper-case and the "...Key" name of one value share the key, and so
 * do the init's enter_urls / enter_x5 entries (enterUrlPrefix, enterX5Prefix + model) and their readers
 * (URL_PREFIX, sysWebViewKey). AdManager.initSdk keeps the caller's cid, user id, device id and extra
 * (appIdKey, appSecretKey, platformKey, channelNameKey) where the requests read them (CID/CLIENT_ID and
 * the init's appids, CUID/DEVICE_ID/cuidKey, cmidKey, cextraKey).
 */
public final class PrefKeys {
    public static final String CHANNEL = "channel";
    public static final String CID = "cid";
    public static final String CLIENT_ID = "cid";
    public static final String CONFIG_URL = "config_url";
    public static final String CUID = "cuid";
    public static final String DEVICE_ID = "cuid";
    public static final String SUBMIT_TAG = "submit_tag";
    public static final String URL_PREFIX = "enter_url_prefix";
    public static final String adSwitchKey = "ad_switch";
    public static final String apkDownloadKey = "apk_download";
    public static final String appIdKey = "cid";
    public static final String appIdsKey = "cid";
    public static final String appSecretKey = "cuid";
    public static final String cextraKey = "cextra";
    public static final String channelKey = "channel";
    public static final String channelNameKey = "cextra";
    public static final String cmidKey = "cmid";
    public static final String configUrlKey = "config_url";
    public static final String cpaH5Url = "cpa_h5_url";
    public static final String cuidKey = "cuid";
    public static final String deviceIdKey = "device_id";
    public static final String enterUrlPrefix = "enter_url_prefix";
    public static final String enterX5Prefix = "enter_x5_prefix";
    public static final String h5UrlKey = "h5_url";
    public static final String launchTagKey = "launch_tag";
    public static final String midEnabledKey = "mid_enabled";
    public static final String midKey = "mid";
    public static final String newsUrlKey = "news_url";
    public static final String payloadKey = "payload";
    public static final String plaintextKey = "plaintext";
    public static final String platformKey = "cmid";
    public static final String sysWebViewKey = "enter_x5_prefix";
    public static final String taskCenterKey = "task_center";
    public static final String taskLimitKey = "task_limit";
    public static final String taskSwitchKey = "task_switch";
    public static final String userIdKey = "user_id";
    public static final String userKey = "user";
    public static final String wechatAppIdKey = "wechat_app_id";

    /**
     * Package of the task app the SDK opens.
     */
    public static final String MD_PACKAGE = "com.drabevia.sdk.mduisdk";

    public static String getMdPackageName() {
        return MD_PACKAGE;
    }
}
