/*
 * Wraps a SplashAdListener, forwarding each splash callback to it when one is set, and reports
 * splash ad events through AdEventReporter2 with timing values. onShow stores the ad info and the
 * start time; click, skip and close report the time elapsed since that start. onTimeout records
 * endTime and elapsedTime, which a later onShow passes to its report. Close and load errors also
 * refresh the AdManager4 instance, and every click runs reportEvent.
 */
package com.lanmelor;

import android.util.Log;

public class SplashAdTracker implements SplashAdListener {

    /**
     * Set in onShow. Click, skip and close set it to the current time when it is still zero or
     * negative, so their durations are not measured from zero.
     */
    public long startTime;

    //结束时间
    public long endTime;

    // 上次点击的广告 id，同一广告的点击只上报一次
    public String lastAdId;

    /**
     * Load-error and show-error reports fall back to empty strings and 0 when this is null; the
     * other reports receive it as it is.
     */
    public HzAdInfo adInfo;
    public SplashAdListener listener;
    /**
     * Computed in onTimeout as endTime minus the TimeProvider's current time.
     */
    public long elapsedTime;

    public SplashAdTracker(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(HzAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onShow(HzAdInfo hzAdInfo) {
        this.adInfo = hzAdInfo;
        startTime = System.currentTimeMillis();

        // The show report passes elapsedTime and endTime from an earlier onTimeout, or 0 for both
        // if none ran.
        AdEventReporter2.reportAdSpaceRequest(
                "splash",
                adInfo,
                "HZ_AD_STAT_NODE_SHOW",
                elapsedTime,
                TimeProvider.getInstance().getCurrentTime(),
                endTime);

        if (listener != null) {
            listener.onShow(hzAdInfo);
        }
    }

    @Override
    public void onClick(boolean fromBook) {
        // A click that is not from the book needs adInfo to be set already, through onShow or
        // setAdInfo. Only the last uuid is kept, so clicks on A, A give one report, while A, B, A
        // give three.
        if (!fromBook && !adInfo.getUuid().equals(lastAdId)) {
            lastAdId = adInfo.getUuid();
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
            long currentTimeMillis = System.currentTimeMillis();
            // With startTime 1000 and now 3500, the report gets duration 2500, start 1000 and end
            // 3500.
            AdEventReporter2.reportAdSpaceRequest("splash",
                    adInfo, "HZ_AD_STAT_NODE_CLICK",
                    (currentTimeMillis - startTime),
                    startTime,
                    currentTimeMillis);
        }
        // Runs for every click, including book clicks and repeated ones.
        reportEvent();
    }

    @Override
    public void reportEvent() {
        AdEventReporter3.sendEvent(6, "4", new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("ad_event", "event success ===>" + response);
            }

            @Override
            public void onFail(String error) {
                Log.d("ad_event", "event fail ===>" + error);
            }
        });
        if (listener != null) {
            listener.reportEvent();
        }
    }

    @Override
    public void onSkip() {
        if (listener != null) {
            // The listener hears about the skip before it is reported, while onClose reports and
            // refreshes before notifying it.
            listener.onSkip();
        }
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("splash",
                adInfo,
                "HZ_AD_STAT_NODE_SKIP",
                (currentTimeMillis - startTime),
                startTime, currentTimeMillis);
    }

    @Override
    public void onClose() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("splash",
                adInfo,
                "HZ_AD_STAT_NODE_CLOSE",
                (currentTimeMillis - startTime),
                startTime, currentTimeMillis);
        AdManager4.getInstance().refresh();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onLoadError(AdErrorInfo error) {
        if (listener != null) {
            listener.onLoadError(error);
        }
        // The listener is notified first; with no adInfo, the ids and network name are reported as
        // empty strings.
        AdEventReporter2.reportAdLoadFailed("splash",
                adInfo != null ? adInfo.getNetworkPlacementId() : "",
                adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "",
                adInfo != null ? adInfo.getHzPlaceId() : "", error);
        AdManager4.getInstance().refresh();
    }

    @Override
    public void onTimeout(boolean showAd) {
        if (listener != null) {
            listener.onTimeout(showAd);
        }
        // Only recorded here; the values are reported by a later onShow.
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - TimeProvider.getInstance().getCurrentTime();
    }

    @Override
    public void onShowError(AdErrorInfo error) {
        if (listener != null) {
            listener.onShowError(error);
        }
        // The type is set after the listener has been notified, so the listener sees the error
        // before this change.
        error.setErrorType(4);
        AdEventReporter2.reportNetworkFirmError(
                "splash",
                adInfo != null ? adInfo.getNetworkPlacementId() : "",
                adInfo != null ? adInfo.getAdSourceId() : "",
                adInfo != null ? adInfo.getHzPlaceId() : "",
                adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "",
                adInfo != null ? adInfo.getNetworkFirmId() : 0,
                error);
    }

}
