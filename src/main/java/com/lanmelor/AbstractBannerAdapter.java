package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base of the hz ad layer's network adapters (TopOn, GroMore, Kuaishou ...): the network placement,
 * the ad type, the caller's extra string (hz place id, scenario, app id ...), the activity it shows
 * on, the HzAdInfo it reports and its load state. BaseAd2 and BaseAd are the same base under other
 * names.
 * <p>
 * The adapters name some of these fields differently; each adapter uses one of the names
 * consistently, so the names stand side by side here: placementId = placeId = adUnitId (set once),
 * adInfo = hzAdInfo = ecpmInfo (the same record), and one load flag per adapter (loaded, adReady, readyFlag,
 * ready, adActive, showFlag, adLoaded, adFlag, loadedFlag), and loading (loadingFlag) where an adapter tracks
 * that too.
 */
public abstract class AbstractBannerAdapter {
    public WeakReference<Activity> activityRef;
    public final String placementId;
    public final String placeId;
    public final String adUnitId;
    public final int adType;
    public final String extra;
    public final String adSourceId;
    public HzAdInfo adInfo;
    public HzAdInfo hzAdInfo;
    public HzAdInfo ecpmInfo;
    public boolean loaded;
    public boolean loading;
    public boolean adReady;
    public boolean readyFlag;
    public boolean ready;
    public boolean adActive;
    public boolean showFlag;
    public boolean adLoaded;
    public boolean adFlag;
    public boolean loadedFlag;
    public boolean loadingFlag;

    public AbstractBannerAdapter(String placementId, int adType, String extra) {
        this.placementId = placementId;
        this.placeId = placementId;
        this.adUnitId = placementId;
        this.adType = adType;
        this.extra = extra;
        this.adSourceId = extra;
        this.adInfo = new HzAdInfo(placementId, adType);
        this.hzAdInfo = adInfo;
        this.ecpmInfo = adInfo;
    }

    public AbstractBannerAdapter(Context context, String placementId, int adType, String extra) {
        this(placementId, adType, extra);
        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * AdLoader5.isAvailable for the adapters: an ad is loaded and not used up yet (whichever load
     * flag the adapter keeps).
     */
    public boolean isAvailable() {
        return loaded || adReady || readyFlag || ready || adActive || showFlag || adLoaded || adFlag || loadedFlag;
    }

    /** AdLoader5.isLoaded for an adapter without an SDK readiness check of its own. */
    public boolean isLoaded() {
        return isAvailable();
    }

    /**
     * Forgets the activity; each adapter clears its own load state and network objects after this.
     */
    public void destroy() {
        activityRef = null;
    }
}
