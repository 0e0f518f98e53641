package com.lanmelor;

import java.util.List;

/**
 * The feed request listener AdSourceProxy hands its adapter: passes the result on and reports a
 * failed load to the ad stat API, as the other ad types' trackers do.
 */
public class FeedAdListenerWrapper implements FeedAdListener2 {
    public final FeedAdListener2 listener;

    public FeedAdListenerWrapper(FeedAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<AdItem2> ads) {
        if (listener != null) {
            listener.onAdLoaded(ads);
        }
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (listener != null) {
            listener.onAdError(error);
        }
        AdEventReporter2.reportError("加载广告错误", "", "", error);
    }
}
