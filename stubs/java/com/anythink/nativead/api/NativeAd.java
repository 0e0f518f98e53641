// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * A filled native ad: the network's ad (CustomNativeAd) that ATNative got. Rendered into an
 * ATNativeAdView (an express ad's own view, else the app's self-render view); the network's
 * impression, click and close reach the app's listeners with the fill's ad info.
 */
public class NativeAd {
    private final ATAdInfo adInfo;
    private final CustomNativeAd ad;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeEventExListener eventListener;
    private ATNativeAdView adView;

    public NativeAd(CustomNativeAd ad, ATAdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
        if (ad != null) {
            ad.setEventListener(new CustomNativeAd.EventListener() {
                @Override
                public void onImpressed() {
                    if (eventListener != null) {
                        eventListener.onAdImpressed(adView, adInfo);
                    }
                }

                @Override
                public void onClicked() {
                    if (eventListener != null) {
                        eventListener.onAdClicked(adView, adInfo);
                    }
                }

                @Override
                public void onDislikeClicked() {
                    if (dislikeListener != null) {
                        dislikeListener.onAdCloseButtonClick(adView, adInfo);
                    }
                }
            });
        }
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return null;
    }

    public boolean isNativeExpress() {
        return ad != null && ad.isNativeExpress();
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        adView = view;
        View content = isNativeExpress() ? ad.getAdMediaView() : selfRenderView;
        view.removeAllViews();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            view.addView(content);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        adView = view;
        if (ad != null) {
            ad.prepare(view, prepareInfo);
        }
    }

    public void clear(ATNativeAdView view) {
        if (view != null) {
            view.removeAllViews();
        }
    }

    public void destory() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
