package com.lanmelor;

import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPAdViewConfiguration;

/** The publisher's ad unit (placement id), the size asked for it and where its ad is to be shown. */
public class AdUnitConfig {
    private final String adUnitId;
    private AdSize size;
    private MPAdViewConfiguration viewConfiguration;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getId() { return adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public AdSize getSize() { return size; }
    public void setSize(AdSize size) { this.size = size; }
    /** Keeps the container the next showAd() puts the ad in. */
    public void show(MPAdViewConfiguration viewConfiguration) { this.viewConfiguration = viewConfiguration; }
    public MPAdViewConfiguration getViewConfiguration() { return viewConfiguration; }
}
