package com.lanmelor;

import android.view.View;

import com.cylelin.ads.AdSize;
import com.cylelin.ads.MPAdViewConfiguration;

import java.util.List;

/** The publisher's ad unit (placement id), the size asked for it and where its ad is to be shown. */
public class AdUnitConfig {
    private final String adUnitId;
    private AdSize size;
    private MPAdViewConfiguration viewConfiguration;
    private List<View> clickViews;
    private List<View> shakeViews;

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
    /** The native ad's click views (they start its download, for app ads). */
    public void onDownloadStateChanged(List<View> clickViews) { this.clickViews = clickViews; }
    public void setShakeViews(List<View> shakeViews) { this.shakeViews = shakeViews; }
}
