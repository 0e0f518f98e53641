/*
 * Sits between an ad view and an optional downstream listener. Each gesture and ad callback is
 * passed on to the listener when one is set, and the holder also reports show, click, close and
 * error statistics for the draw video slot. onStateChange stores the ad info and the show
 * timestamp, and later click and close reports measure their durations from that timestamp.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.ad.sdk.type.HZAdType;

public class DrawVideoAdHolder implements GestureCallback, AdEventListener3 {
    public GestureCallback listener;
    public HzAdInfo adInfo;
    public String lastVideoId;
    /**
     * Wall-clock milliseconds of the latest show; click and close use the current time instead
     * while it is still zero.
     */
    public long firstShowTime;

    public DrawVideoAdHolder(GestureCallback gestureListener) {
        listener = gestureListener;
    }

    @Override
    public void onScroll(float offsetX, float offsetY) {
        TimeProvider.getInstance().refresh();
        if (this.listener != null) {
            listener.onScroll(offsetX, offsetY);
        }
    }

    @Override
    public void onPlayStateChanged(boolean isAutoEvent) {
        // Report a click only once per ad and only for events not raised automatically
        if (!isAutoEvent) {
            // adInfo is read here without a null check, so setAdInfo or onStateChange must run
            // first; lastVideoId holds the uuid already reported as clicked.
            if (!adInfo.getUuid().equals(lastVideoId)) {
                lastVideoId = adInfo.getUuid();
                if (firstShowTime <= 0) {
                    firstShowTime = System.currentTimeMillis();
                }
                long uptime = System.currentTimeMillis();
                // Duration is the time since the show, e.g. shown at 1000 and clicked at 4000
                // reports 3000.
                AdEventReporter2.reportAdSpaceRequest("drawvideo",
                        adInfo, "HZ_AD_STAT_NODE_CLICK",
                        uptime - firstShowTime, firstShowTime, uptime);
            }
        }
        // Every play-state change, automatic or not, still ends in a tap report and a forwarded
        // tap.
        onTap();
    }

    @Override
    public void onTap() {
        AdEventReporter3.report(6, "11", new HttpCallback() {
            @Override
            public void onFail(String result) {
                Log.d("feed", "event fail ===>" + result);
            }

            @Override
            public void onSuccess(String result) {
                Log.d("feed", "event success ===>" + result);
            }
        });
        if (this.listener != null) {
            listener.onTap();
        }
    }

    @Override
    public void onReset() {
        if (firstShowTime <= 0) {
            firstShowTime = System.currentTimeMillis();
        }
        long uptime = System.currentTimeMillis();
        // Close is reported on every reset, with no per-ad check like the click's.
        AdEventReporter2.reportAdSpaceRequest("drawvideo",
                adInfo, "HZ_AD_STAT_NODE_CLOSE",
                uptime - firstShowTime, firstShowTime, uptime);
        if (this.listener != null) {
            listener.onReset();
        }
    }

    public void setAdInfo(HzAdInfo info) {
        this.adInfo = info;
    }

    @Override
    public void onStateChange(final HzAdInfo info) {
        this.adInfo = info;
        if (this.listener != null) {
            listener.onStateChange(info);
        }
        // The show time is taken after the listener runs and restarts the duration clock for this
        // ad's click and close reports.
        firstShowTime = System.currentTimeMillis();
        AdEventReporter2.reportAdSpaceRequest("drawvideo",
                adInfo, "HZ_AD_STAT_NODE_SHOW",
                TimeProvider.getInstance().getServerTime(),
                TimeProvider.getInstance().getUptime(),
                TimeProvider.getInstance().getElapsed());
        AdManager4.getInstance().refresh();
        AdEventReporter2.reportLegacy(HZAdType.DRAW.indexOf(), info);
        if (info.isDrawAd()) {
            AdEventReporter2.reportAdInfo("drawvideo", info);
        }
    }

    @Override
    public void onEvent(AdErrorInfo info) {
        TimeProvider.getInstance().refresh();
        if (this.listener != null) {
            listener.onEvent(info);
        }
        // The listener is called before the error type is set to 4. When no ad info is stored, the
        // report uses empty strings and 0 for every ad field.
        info.setErrorType(4);
        AdEventReporter2.reportNetworkFirmError("drawvideo",
                adInfo != null ? adInfo.getNetworkPlacementId() : "",
                adInfo != null ? adInfo.getAdSourceId() : "",
                adInfo != null ? adInfo.getHzPlaceId() : "",
                adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "",
                adInfo != null ? adInfo.getNetworkFirmId() : 0,
                info);
        AdManager4.getInstance().refresh();
    }
}
