package com.lanmelor;

import android.app.Activity;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;

/**
 * One TopOn draw ad (TopOnDrawAd's item): rendered into its ATNativeAdView once it gets an
 * activity; impression, click and close reach the listener through a DrawVideoAdHolder (the draw
 * ad's stat tracker), as TopOnNativeAd passes its events through AdListenerWrapper.
 */
public class NativeAdWrapper implements NativeAdItem {
    public final NativeAd nativeAd;
    public final ATNativeAdView adView;
    public final HzAdInfo adInfo;
    public DrawVideoAdHolder listener;

    public NativeAdWrapper(NativeAd nativeAd, ATNativeAdView adView, HzAdInfo adInfo) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adInfo = adInfo;
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                if (listener != null) listener.onReset();
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                if (listener != null) listener.onPlayStateChanged(false);
            }

            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
                adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                if (listener != null) listener.onStateChange(adInfo);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo atAdInfo, boolean success) {
            }
        });
    }

    @Override
    public void setListener(GestureCallback callback) {
        listener = new DrawVideoAdHolder(callback);
        listener.setAdInfo(adInfo);
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void setActivity(Activity activity) {
        try {
            ATNativePrepareExInfo prepareInfo = new ATNativePrepareExInfo();
            nativeAd.renderAdContainer(adView, null);
            adView.setVisibility(View.VISIBLE);
            nativeAd.prepare(adView, prepareInfo);
            if (listener != null) listener.onScroll(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onEvent(new AdErrorInfo("0", e.getLocalizedMessage()));
        }
    }

    @Override
    public void setAdLocation(String adLocation) {
        adInfo.setHzPlaceId(adLocation);
    }
}
