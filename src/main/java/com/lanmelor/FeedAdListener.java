/*
 * Wraps another AdLoadListener and forwards each feed-ad callback to it when it is not null,
 * reporting events along the way. onAdShown (or setAdInfo) stores the ad info, and onAdShown also
 * records the show time. Click and close reports use both to measure how long the ad was on
 * screen. adId remembers the uuid of the last reported click, so repeated unconsumed clicks on the
 * same ad report once. Both show and error trigger an ad refresh through AdManager4.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

public class FeedAdListener implements AdLoadListener {
    public AdLoadListener listener;
    public String adId;
    public HzAdInfo adInfo;
    /**
     * Show time in epoch milliseconds. A value of 0 means no show was recorded; click and close
     * then use the current time, so the elapsed time they report is 0.
     */
    public long showTime;

    public FeedAdListener(AdLoadListener adLoadListener) {
        listener = adLoadListener;
    }

    @Override
    public void onAdReady() {
        // The ready event is sent with the fixed codes 6 and "11". Its callback only logs the
        // outcome, and the wrapped listener is notified without waiting for it.
        AdEventReporter3.report(6, "11", new HttpCallback() {
            @Override
            public void onFail(String errMsg) {
                Log.d("feed", "event fail ===>" + errMsg);
            }

            @Override
            public void onSuccess(String response) {
                Log.d("feed", "event success ===>" + response);
            }
        });

        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void onAdClicked(boolean consumed) {
        if (!consumed) {
            // adInfo must already be set by onAdShown or setAdInfo. adId starts null, so the first
            // click reports; a second unconsumed click on the same uuid does not.
            if (!adInfo.getUuid().equals(adId)) {
                adId = adInfo.getUuid();
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }

                long currentTimeMillis = System.currentTimeMillis();
                // The elapsed time is now minus showTime. For example, shown at 1000 and clicked
                // at 4500 reports 3500, 1000 and 4500.
                AdEventReporter2.reportAdSpaceRequest("nativeExpress", adInfo,
                        "HZ_AD_STAT_NODE_CLICK",
                        currentTimeMillis - showTime,
                        showTime,
                        currentTimeMillis);
            }
        }

        // Runs on every click, whether consumed or not, and notifies the outer listener.
        if (listener != null) {
            listener.onAdClicked(consumed);
        }
    }

    @Override
    public void onAdShown(HzAdInfo adInfo) {
        // adInfo is stored before forwarding, so later click, close and error reports refer to
        // this ad.
        this.adInfo = adInfo;
        if (listener != null) {
            listener.onAdShown(adInfo);
        }

        // showTime is set after the wrapped listener's onAdShown returns.
        showTime = System.currentTimeMillis();

        // The show report takes its timing from TimeProvider, not from showTime.
        AdEventReporter2.reportAdSpaceRequest("nativeExpress", this.adInfo, "HZ_AD_STAT_NODE_SHOW",
                TimeProvider.getInstance().getDuration(), TimeProvider.getInstance().getStartTime(), TimeProvider.getInstance().getEndTime());

        AdManager4.getInstance().refreshAds();

        AdEventReporter2.reportLegacy(HZAdType.FEED.indexOf(), adInfo);

        // 需要触发 info 的上报
        if (adInfo.isNeedReportInfo()) {
            // 上报广告相关的具体信息
            AdEventReporter2.reportAdInfo("nativeExpress", this.adInfo);
        }
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // The shared TimeProvider timer is reset on render success here and on error in onAdError.
        TimeProvider.getInstance().resetTimer();

        if (listener != null) {
            listener.onRenderSuccess(width, height);
        }
    }

    /**
     * Lets a caller supply ad info without a show callback, for example so click and close reports
     * have an ad to refer to.
     */
    public void setAdInfo(HzAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClosed() {
        // A close with no recorded show reports an elapsed time of 0.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("nativeExpress", adInfo,
                "HZ_AD_STAT_NODE_CLOSE",
                currentTimeMillis - showTime,
                showTime,
                currentTimeMillis);

        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {
        TimeProvider.getInstance().resetTimer();

        if (listener != null) {
            listener.onAdError(errorInfo);
        }

        // The error type is changed only after the wrapped listener has received errorInfo.
        errorInfo.setErrorType(4);
        // Each field defaults to "" or 0 when no ad info has been stored.
        String networkPlacementId =  "";
        if (adInfo != null) {
            networkPlacementId = adInfo.getNetworkPlacementId();
        }
        String adSourceId = "";
        if (adInfo != null) {
            adSourceId = adInfo.getAdSourceId();
        }
        String hzPlaceId = "";
        if (adInfo != null) {
            hzPlaceId = adInfo.getHzPlaceId();
        }
        String name = "";
        if (adInfo != null &&  adInfo.getNetworkType() != null) {
            name = adInfo.getNetworkType().getName();
        }
        int networkFirmId = 0;
        if (adInfo != null) {
            networkFirmId = adInfo.getNetworkFirmId();
        }
        AdEventReporter2.reportNetworkFirmError("nativeExpress", networkPlacementId, adSourceId, hzPlaceId, name, networkFirmId, errorInfo);

        AdManager4.getInstance().refreshAds();
    }
}
