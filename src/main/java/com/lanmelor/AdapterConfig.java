package com.lanmelor;

import android.content.Context;

import com.cylelin.ads.AdSize;

/**
 * The load settings handed to an adapter for one line item: its config row (network name in
 * description, placement id in note, app id in prefix) and the waterfall settings of the
 * placement (request mode in code, concurrency in subtitle, line time-out in label).
 */
public class AdapterConfig extends AdLoadConfig {
    private final Integer waterfallRequestMode;
    private final Integer waterfallConcurrentNum;
    private final Integer waterfallGroupTimeOut;

    public AdapterConfig(Context context, String adUnitId, AdSize adSize, ConfigData configData) {
        super(context, adUnitId, adSize, configData, true, 0, 1, (int) configData.getTimestamp(), "", configData.getNote());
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

    public Context getContext() { return getMContext(); }
    public ConfigData getConfigData() { return getAdInfo(); }
    public String getAdnName() { return getAdInfo().getDescription(); }
    public String getName() { return getAdnName(); }
    public String getAdSource() { return getAdnName(); }
    public boolean isMuted() { return getMuted(); }
    public Integer getWaterfallRequestMode() { return waterfallRequestMode; }
    public Integer getWaterfallConcurrentNum() { return waterfallConcurrentNum; }
    public Integer getWaterfallGroupTimeOut() { return waterfallGroupTimeOut; }
}
