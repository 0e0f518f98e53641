package com.lanmelor;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * One GroMore feed ad (GroMoreFeedAd's item), its events through a FeedAdListener as TopOnFeedAd2's.
 * The GroMore stand-in's native ad has no view to render: render reports a render failure.
 */
public class GroMoreNativeAdItem implements AdItem2 {
    public final GMNativeAd ad;
    public final String slotId;
    public final String appKey;
    public FeedAdListener listener;

    public GroMoreNativeAdItem(GMNativeAd ad, String slotId, String appKey) {
        this.ad = ad;
        this.slotId = slotId;
        this.appKey = appKey;
    }

    @Override
    public void setListener(AdLoadListener listener) {
        this.listener = new FeedAdListener(listener);
    }

    @Override
    public void setAdSourceListener(AdSourceListener listener) {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void render() {
        if (listener != null) {
            listener.onAdError(AdErrorInfo.AD_OBJECT_INVALID);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
