package com.lanmelor;

import com.cylelin.ads.AdSize;

/** The publisher's ad unit (placement id) and the size asked for it. */
public class AdUnitConfig {
    private final String adUnitId;
    private AdSize size;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getId() { return adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public AdSize getSize() { return size; }
    public void setSize(AdSize size) { this.size = size; }
}
