/*
 * Wraps a RewardVideoListener for full-screen video ads. Each callback is forwarded to the wrapped
 * listener when it is non-null, and most are also reported under the "fullVideo" placement through
 * AdEventReporter2, or AdEventReporter3 for requests. onVideoCached records cache timing and
 * onAdShow stores adInfo and startTime, and later callbacks read these fields. onAdClick reads
 * adInfo without a null check, so adInfo must already be set by onAdShow or setAdInfo before any
 * click arrives.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

public class FullVideoAdTracker implements RewardVideoListener, VideoPlayListener {

    /**
     * Every forwarding call checks this for null, so a null listener stops forwarding but not
     * reporting.
     */
    public RewardVideoListener listener;
    /**
     * Supplies the ids for reports; in onAdError and onVideoError a null value falls back to empty
     * strings and firm id 0.
     */
    public HzAdInfo adInfo;
    /**
     * Uuid of the ad whose click was last reported, so repeated non-skip clicks on the same ad
     * produce a single click report.
     */
    public String lastClickId;

    public FullVideoAdTracker(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdRequest() {
        // The fixed event codes are sent before forwarding, and the callback only logs the
        // outcome, so a failed report never blocks the listener call.
        AdEventReporter3.reportEvent(6, "3", new StringResultCallback() {
            @Override
            public void onFail(String errMsg) {
                Log.d("huwei", "event fail ===>" + errMsg);
            }

            @Override
            public void onSuccess(String result) {
                Log.d("huwei", "event success ===>" + result);
            }
        });
        if (listener != null) {
            listener.onAdRequest();
        }
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdError(errorInfo);
        }

        // Empty defaults are reported when no ad info has been set by the time loading fails.
        String networkPlaceId = "";
        String networkType = "";
        String hzPlaceId = "";
        if (adInfo != null) {
            networkPlaceId = adInfo.getNetworkPlacementId();
            if (adInfo.getNetworkType() != null) {
                networkType = adInfo.getNetworkType().getName();
            }
            hzPlaceId = adInfo.getHzPlaceId();
        }
        AdEventReporter2.reportAdLoadFailed("fullVideo", networkPlaceId, networkType, hzPlaceId, errorInfo);
        AdManager4.getInstance().refreshAdState();
    }

    @Override
    public void onAdClose(long adDuration) {
        // If no show was recorded, startTime becomes now, so the reported duration is zero rather
        // than a span measured from epoch 0.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();

        AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                "HZ_AD_STAT_NODE_CLOSE", endTime - startTime, startTime, endTime);

        if (listener != null) {
            // The listener receives the measured time since show, not the adDuration argument:
            // show at 10000 ms and close at 25000 ms gives 15000.
            listener.onAdClose(endTime - startTime);
        }
    }

    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    /**
     * Show time in epoch milliseconds, set by onAdShow; it stays 0 until then.
     */
    public long startTime;

    @Override
    public void onAdShow(HzAdInfo adInfo) {
        this.adInfo = adInfo;
        startTime = System.currentTimeMillis();

        // Unlike the other node reports, this one carries the cache timing from onVideoCached
        // instead of a duration since show; both values are 0 if no cache callback came.
        AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                "HZ_AD_STAT_NODE_SHOW", cacheDelay, TimeProvider.getInstance().getCurrentTime(), cacheTime);
        AdManager4.getInstance().refreshAdState();

        AdEventReporter2.reportLegacy(HZAdType.FULL_VIDEO.indexOf(), adInfo);

        if (listener != null) {
            listener.onAdShow(adInfo);
        }
    }

    @Override
    public void onAdClick(boolean isSkipVideo) {
        // Skip clicks and clicks on an ad whose uuid matches lastClickId are not reported.
        if (!isSkipVideo && !(adInfo.getUuid().equals(lastClickId))) {
            lastClickId = adInfo.getUuid();
            if (startTime <= 0) {
                startTime = System.currentTimeMillis();
            }
            long endTime = System.currentTimeMillis();
            AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                    "HZ_AD_STAT_NODE_CLICK", endTime - startTime, startTime, endTime);
        }

        // Every click, skip or not, is forwarded to the listener.
        if (listener != null) {
            listener.onAdClick(isSkipVideo);
        }
    }


    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onVideoError(AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onVideoError(errorInfo);
        }

        // The type is changed after forwarding, so the listener sees errorInfo before the change,
        // while the firm error report carries type 4.
        errorInfo.setErrorType(4);

        String networkPlaceId = "";
        String networkFormat = "";
        String hzPlaceId = "";
        String networkType = "";
        int firmId = 0;
        if (adInfo != null) {
            networkPlaceId = adInfo.getNetworkPlacementId();
            networkFormat = adInfo.getAdSourceId();
            hzPlaceId = adInfo.getHzPlaceId();
            if (adInfo.getNetworkType() != null) {
                networkType = adInfo.getNetworkType().getName();
            }
            firmId = adInfo.getNetworkFirmId();
        }
        AdEventReporter2.reportNetworkFirmError("fullVideo", networkPlaceId, networkFormat,
                hzPlaceId, networkType, firmId, errorInfo);
    }

    public long cacheTime;
    /**
     * Set together with cacheTime: if TimeProvider reports 5000 and caching completes at 7000,
     * cacheDelay is 2000.
     */
    public long cacheDelay;

    @Override
    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
        cacheTime = System.currentTimeMillis();
        cacheDelay = cacheTime - TimeProvider.getInstance().getCurrentTime();
    }

    public void setAdInfo(HzAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onPlayReward(long duration) {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();


        AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                "HZ_AD_STAT_NODE_PLAY_REWARD", endTime - startTime, startTime, endTime);

        if (listener != null) {
            // The duration argument is ignored in favour of the time since show.
            listener.onPlayReward(endTime - startTime);
        }
    }

    @Override
    public void onPlayEnd() {
        if (listener != null) {
            listener.onPlayEnd();
        }

        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();

        AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                "HZ_AD_STAT_NODE_PLAY_END", endTime - startTime, startTime, endTime);
    }

    @Override
    public void onSkip() {
        // Reuses the same cache timing as the show report.
        AdEventReporter2.reportAdSpaceRequest("fullVideo", adInfo,
                "HZ_AD_STAT_NODE_SKIP", cacheDelay, TimeProvider.getInstance().getCurrentTime(), cacheTime);
        if (listener != null) {
            listener.onSkip();
        }
    }

}
