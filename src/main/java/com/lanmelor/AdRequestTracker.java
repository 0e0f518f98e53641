/*
 * Forwards each ad lifecycle callback to an optional AdListener7 and reports load errors, show
 * errors, loads and rewards through AdEventReporter2, tagged with the ad's place ids and timings.
 * onEcpmReceived records readyTime and loadDuration, and onLoaded later reports them, so both stay
 * 0 unless ECPM arrives first. onReward reads adInfo, so setAdInfo or onLoaded must run before it.
 */
package com.lanmelor;

public class AdRequestTracker {

    public long requestTime;
    public long loadDuration;
    public long readyTime;
    public HzAdInfo adInfo;

    public AdListener7 listener;

    public AdRequestTracker(AdListener7 listener) {
        this.listener = listener;
    }

    public void setAdInfo(HzAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void onEcpmReceived(String ecpm) {
        if (this.listener != null) {
            this.listener.onEcpmReceived(ecpm);
        }

        readyTime = System.currentTimeMillis();
        // Measured against the server time from TimeProvider, not against requestTime; this value
        // is only read by onLoaded.
        loadDuration = readyTime - TimeProvider.getInstance().getServerTime();
    }

    public void onLoadError(AdErrorInfo errorInfo) {
        if (this.listener != null) {
            this.listener.onLoadError(errorInfo);
        }
        // With no adInfo set, the error is still reported, with empty place ids.
        String placeId = adInfo != null ? adInfo.getPlaceId() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdEventReporter2.reportError("加载广告错误", placeId, hzPlaceId, errorInfo);
    }

    public void onShowError(AdErrorInfo errorInfo) {
        if (this.listener != null) {
            this.listener.onShowError(errorInfo);
        }
        String placeId = adInfo != null ? adInfo.getPlaceId() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdEventReporter2.reportError("展示广告失败错误", placeId, hzPlaceId, errorInfo);
    }

    public void onLoaded(HzAdInfo res) {
        adInfo = res;
        // Becomes the start time that onReward measures its reported duration from.
        requestTime = System.currentTimeMillis();
        AdEventReporter2.reportAdClick(adInfo, "1", "", loadDuration, TimeProvider.getInstance().getServerTime(), readyTime);
        if (this.listener != null) {
            this.listener.onLoaded(res);
        }
    }

    public void onAdShown() {
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    public void onReward(String reqId, String transId, String reward) {
        adInfo.setRequestId(reqId);
        adInfo.setTransId(transId);
        // A non-numeric reward throws NumberFormatException here, before any report or callback;
        // "0.5" is stored as "500.0".
        adInfo.setEcpm(String.valueOf(Double.parseDouble(reward) * 1000));

        // If onLoaded never ran, requestTime is still 0, so it is set to now and the reported
        // duration is near zero.
        if (requestTime <= 0) {
            requestTime = System.currentTimeMillis();
        }
        long load = System.currentTimeMillis();
        AdEventReporter2.reportAdClick(adInfo, "4", transId,
                load - requestTime, requestTime, load);
        if (this.listener != null) {
            this.listener.onReward(reqId, transId, reward);
        }
    }
}
