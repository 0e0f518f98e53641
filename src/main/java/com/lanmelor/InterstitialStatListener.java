/*
 * Wraps another AdEventListener for interstitial ads, passing each callback on to it while sending
 * timing, click, error and event reports through AdEventReporter2 and AdEventReporter3. The fields
 * carry state between callbacks: onAdPlayStart records showTime and showDelay, which onAdShow
 * later reports. onAdShow stores the ad info and restarts startTime, and click, close, skip and
 * play-end measure their durations from that startTime. A null wrapped listener only stops the
 * forwarding; reporting still happens.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

public class InterstitialStatListener implements AdEventListener {

    public AdEventListener listener;

    /**
     * Set by setAdInfo or replaced on each onAdShow. Click handling calls getUuid on it without a
     * null check, so one of these must run first.
     */
    public HzAdInfo adInfo;

    // 开始展示时间戳
    public long showTime;
    // 开始展示的延迟
    public long showDelay;

    // 开始时间戳
    public long startTime;

    /**
     * Uuid of the last ad whose click was reported, so repeated clicks on one ad give a single
     * click report.
     */
    public String lastAdId;

    public InterstitialStatListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setAdInfo(HzAdInfo hzAdInfo) {
        adInfo = hzAdInfo;
    }

    @Override
    public void onAdClick(boolean isAdShowing) {
        // Clicks that arrive while isAdShowing is true are not reported, but they still trigger
        // sendEvent and are still passed on.
        if (!isAdShowing && !adInfo.getUuid().equals(lastAdId)) {
            lastAdId = adInfo.getUuid();
            // If no show has set startTime, it becomes now and the duration is zero. Otherwise,
            // for example, a startTime of 1000 and a now of 3500 report 2500 ms along with both
            // stamps.
            if (startTime <= 0) startTime = System.currentTimeMillis();
            long now = System.currentTimeMillis();
            AdEventReporter2.reportAdSpaceRequest("interstitial", adInfo, "HZ_AD_STAT_NODE_CLICK", now - startTime, startTime, now);
        }
        sendEvent();
        if (listener != null) {
            listener.onAdClick(isAdShowing);
        }
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdClose() {
        if (startTime <= 0) startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("interstitial", adInfo, "HZ_AD_STAT_NODE_CLOSE", now - startTime, startTime, now);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onAdError(AdErrorInfo errorInfo) {

        if (listener != null) {
            listener.onAdError(errorInfo);
        }

        // The type is set after forwarding, so the wrapped listener is called before the error
        // object is marked with type 4.
        errorInfo.setErrorType(4);

        // Missing ad info is reported as empty strings and firm id 0 rather than skipped.
        String placementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String adSourceId = adInfo != null ? adInfo.getAdSourceId() : "";
        String hzPlacementId = adInfo != null ? adInfo.getHzPlaceId() : "";
        String networkName = (adInfo != null && adInfo.getNetworkType() != null) ? adInfo.getNetworkType().getName() : "";
        int networkFirmId = adInfo != null ? adInfo.getNetworkFirmId() : 0;
        AdEventReporter2.reportNetworkFirmError("interstitial", placementId, adSourceId, hzPlacementId, networkName, networkFirmId, errorInfo);
    }

    @Override
    public void onAdShow(HzAdInfo hzAdInfo) {

        adInfo = hzAdInfo;
        // Restarting here makes later close, skip and play-end durations count from this show.
        startTime = System.currentTimeMillis();
        // showDelay and showTime come from the latest onAdPlayStart and stay 0 if it has not run
        // yet.
        AdEventReporter2.reportAdSpaceRequest("interstitial", adInfo, "HZ_AD_STAT_NODE_SHOW", showDelay, TimeProvider.getInstance().getServerTime(), showTime);

        AdEventReporter2.reportLegacy(HZAdType.INTERSTITIAL.indexOf(), adInfo);
        AdManager4.getInstance().refreshAdCache();

        if (adInfo.shouldReportInfo()) {
            AdEventReporter2.reportAdInfo("interstitial", adInfo);
        }
        if (listener != null) {
            listener.onAdShow(hzAdInfo);
        }
    }

    @Override
    public void sendEvent() {

        // Event 6 is sent asynchronously and its result is only logged; the forwarding below does
        // not wait for it.
        AdEventReporter3.reportEvent(6, "6", new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("插屏", "event success ===>" + result);
            }

            @Override
            public void onFail(String msg) {
                Log.d("插屏", "event fail ===>" + msg);
            }
        });
        if (listener != null) {
            listener.sendEvent();
        }
    }

    @Override
    public void onAdPlayStart() {
        if (listener != null) {
            listener.onAdPlayStart();
        }
        showTime = System.currentTimeMillis();
        // For example, a local showTime of 10000 with a server time of 9800 gives a showDelay of
        // 200.
        showDelay = showTime - TimeProvider.getInstance().getServerTime();
    }

    @Override
    public void onSkip() {
        if (startTime <= 0) startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("interstitial", adInfo, "HZ_AD_STAT_NODE_SKIP", now - startTime, startTime, now);
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onAdPlayEnd() {
        if (listener != null) {
            listener.onAdPlayEnd();
        }
        if (startTime <= 0) startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("interstitial", adInfo, "HZ_AD_STAT_NODE_PLAY_END", now - startTime, startTime, now);
    }

    @Override
    public void onAdPlayError(AdErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdPlayError(errorInfo);
        }

        String placementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String networkName = (adInfo != null && adInfo.getNetworkType() != null) ? adInfo.getNetworkType().getName() : "";
        String hzPlacementId = adInfo != null ? adInfo.getHzPlaceId() : "";
        // Play errors are reported as load failures, and the ad cache is refreshed as it is after
        // a show.
        AdEventReporter2.reportAdLoadFailed("interstitial", placementId, networkName, hzPlacementId, errorInfo);
        AdManager4.getInstance().refreshAdCache();
    }
}
