/*
 * Maps adTag strings to ReportConfig objects, seeded with defaultConfig under "default". Each
 * getter looks up the tag, falls back to defaultConfig when the tag is empty or not registered,
 * and returns that config's value. Registering a tag again replaces its earlier config.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 上报配置Registry，用于註冊/獲取上報配置
 */
public class ReportConfigRegistry {
    //默认配置
    public static ReportConfig defaultConfig = new DefaultReportConfig();

    //按 adTag 注册的配置
    public static ConcurrentHashMap<String, ReportConfig> configs = new ConcurrentHashMap<>();

    static {
        // Reassigning defaultConfig later does not change this map entry, which keeps the original
        // object.
        configs.put("default", defaultConfig);
    }

    /**
     * 註冊配置
     *
     * @param adTag adTag
     * @param config config
     */
    public static void register(String adTag, ReportConfig config) {
        // A null config is ignored, so a tag keeps any earlier config. ConcurrentHashMap also
        // rejects a null adTag with NullPointerException.
        if (config == null) {
            return;
        }
        configs.put(adTag, config);
    }

    /**
     * 獲取上報鏈接
     *
     * @param adTag adTag
     * @param reportType reportType
     * @return List<String>
     */
    public static List<String> getReportUrls(String adTag, String reportType) {
        // The isEmpty check comes first, because ConcurrentHashMap.get(null) would throw
        // NullPointerException.
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.reportUrl(reportType);
        }
        return configs.get(adTag).reportUrl(reportType);
    }

    /**
     * 上报是否需要移除
     *
     * @param adTag adTag
     * @return boolean
     */
    public static boolean shouldRemove(String adTag) {
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.getRemoveSwitch();
        }
        return configs.get(adTag).getRemoveSwitch();
    }

    /**
     * 获取失败重试次数
     *
     * @param adTag adTag
     * @return int
     */
    public static int getFailRepeatCount(String adTag) {
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.reportFailRepeatCount();
        }
        return configs.get(adTag).reportFailRepeatCount();
    }

    /**
     * 获取失败重试起始间隔时间
     *
     * @param adTag adTag
     * @return int
     */
    public static int getFailRepeatBaseTimeMillis(String adTag) {
        int t;
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            t = defaultConfig.reportFailRepeatBaseTime();
        } else {
            t = configs.get(adTag).reportFailRepeatBaseTime();
        }
        // The config's value is multiplied by 1000, so a configured 3 becomes 3000 milliseconds.
        return t * 1000;
    }

    public static int getReportCount(String adTag) {
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.reportCount();
        }
        return configs.get(adTag).reportCount();
    }

    public static int getInterval(String adTag) {
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.reportInterval();
        }
        return configs.get(adTag).reportInterval();
    }

    /**
     * Returns the config's JSON object as the config gives it.
     */
    public static JSONObject getHeaderInfo(String adTag) {
        if (TextUtils.isEmpty(adTag) || configs.get(adTag) == null) {
            return defaultConfig.reportJsonHeaderInfo();
        }
        return configs.get(adTag).reportJsonHeaderInfo();
    }
}
