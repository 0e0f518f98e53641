package com.lanmelor;

import android.content.Context;

import com.cylelin.ads.AdSize;

/**
 * One line item handed to an adapter: the network, its config row (placement id in note, app id
 * in prefix) and the waterfall settings of the placement.
 */
public class AdapterConfig {
    private final Context context;
    private final ConfigData configData;
    private final String adnName;
    private final AdSize adSize;
    private Integer waterfallRequestMode;
    private Integer waterfallConcurrentNum;
    private Integer waterfallGroupTimeOut;

    public AdapterConfig(Context context, ConfigData configData, AdSize adSize) {
        this.context = context;
        this.configData = configData;
        this.adnName = configData.getDescription();
        this.adSize = adSize;
        this.waterfallRequestMode = configData.getCode();
        this.waterfallConcurrentNum = parse(configData.getSubtitle());
        this.waterfallGroupTimeOut = parse(configData.getLabel());
    }

    private static Integer parse(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Context getContext() { return context; }
    public ConfigData getConfigData() { return configData; }
    public ConfigData getAdInfo() { return configData; }
    public String getAdnName() { return adnName; }
    public String getName() { return adnName; }
    public String getAdSource() { return adnName; }
    public String getTag() { return configData.getNote(); }
    public AdSize getAdSize() { return adSize; }
    public boolean isMuted() { return true; }
    public Integer getWaterfallRequestMode() { return waterfallRequestMode; }
    public Integer getWaterfallConcurrentNum() { return waterfallConcurrentNum; }
    public Integer getWaterfallGroupTimeOut() { return waterfallGroupTimeOut; }
}
