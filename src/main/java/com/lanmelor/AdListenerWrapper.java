package com.lanmelor;

/**
 * Passes a patch (native) ad's events to its ScaleCallbacks and reports the show, the first click
 * of each show and the close to the ad stats as "patch" events: shown -> onItemAdded, rendered ->
 * onScale, render failure -> onItemRemoved, click -> onRefresh, close -> onReset.
 */
public class AdListenerWrapper {
    public static final String AD_SPACE_TYPE = "patch";

    public final ScaleCallbacks callbacks;
    public HzAdInfo adInfo;
    public long showTime;

    public AdListenerWrapper(ScaleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setAdInfo(HzAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void onItemAdded(HzAdInfo info) {
        adInfo = info;
        showTime = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest(AD_SPACE_TYPE, info, "HZ_AD_STAT_NODE_SHOW", 0, showTime, showTime);
        if (callbacks != null) {
            callbacks.onItemAdded(info);
        }
    }

    public void onScale(int width, int height) {
        if (callbacks != null) {
            callbacks.onScale(width, height);
        }
    }

    public void onItemRemoved(AdErrorInfo error) {
        if (callbacks != null) {
            callbacks.onItemRemoved(error);
        }
    }

    /** A repeated click on the same show is passed on but reported only once. */
    public void onClicked(boolean repeated) {
        if (!repeated && adInfo != null) {
            long now = System.currentTimeMillis();
            AdEventReporter2.reportAdSpaceRequest(AD_SPACE_TYPE, adInfo, "HZ_AD_STAT_NODE_CLICK",
                    showTime > 0 ? now - showTime : 0, showTime > 0 ? showTime : now, now);
        }
        if (callbacks != null) {
            callbacks.onRefresh();
        }
    }

    public void onClose() {
        if (adInfo != null) {
            long now = System.currentTimeMillis();
            AdEventReporter2.reportAdSpaceRequest(AD_SPACE_TYPE, adInfo, "HZ_AD_STAT_NODE_CLOSE",
                    showTime > 0 ? now - showTime : 0, showTime > 0 ? showTime : now, now);
        }
        if (callbacks != null) {
            callbacks.onReset();
        }
    }
}
