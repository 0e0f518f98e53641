/*
 * Wraps an AnyThink NativeAd and its ATNativeAdView behind NativeAdContract. SDK callbacks become
 * calls on an AdListenerWrapper, and ad data is copied into one shared HzAdInfo. The constructor
 * registers the dislike and event listeners at once, but they reach no listener until setListener
 * creates the wrapper. render fills the view, either as the SDK's express container or as a
 * self-rendered layout, then calls prepare. getAdInfo and the impression callback both write into
 * the same HzAdInfo that callers receive.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;

public class TopOnNativeAd implements NativeAdContract {
    public String logTag = "TopOnNativePatchAd[draw ad] ===>";

    /**
     * Null until setListener runs; every callback checks it before forwarding.
     */
    public AdListenerWrapper listener;
    public NativeAd nativeAd;
    public ATNativeAdView adView;

    public HzAdInfo adInfo;
    /**
     * Show id of the latest click, used to tell a repeated click on the same impression from a
     * first one.
     */
    public String lastShowId;

    public TopOnNativeAd(NativeAd nativeAd, ATNativeAdView adView, HzAdInfo info) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.adInfo = info;
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                if (listener != null) listener.onClose();
                HzLogger.logDebug(logTag, "[onAdCloseButtonClick] ");
            }

        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                HzLogger.logDebug(logTag, "[onAdClick] ");
                // A show id equal to lastShowId is reported as a repeat, onClicked(true). A new id
                // reports false and is remembered. An empty id reports false and is not
                // remembered. For example, ids A, A, B give false, true, false.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(lastShowId)) {
                        if (listener != null) listener.onClicked(true);
                    } else {
                        if (listener != null) listener.onClicked(false);
                        lastShowId = atAdInfo.getShowId();
                    }
                } else {
                    if (listener != null) listener.onClicked(false);
                }

            }

            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                HzLogger.logDebug(logTag, "[onAdImpressed] ");
                // This fills the same HzAdInfo object that adInfo refers to.
                info.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                info.setEncEcpmInfo(atAdInfo.getEncEcpmInfo());
                info.setSecretId(atAdInfo.getSecretId());
                info.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                info.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                info.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                info.setShowId(atAdInfo.getShowId());
                info.setAdSourceId(atAdInfo.getAdsourceId());
                info.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                info.setCustomRule(atAdInfo.getCustomRule());
                // Self-render is the inverse of native express, matching the branch render takes.
                info.setSelfRender(!nativeAd.isNativeExpress());
                // Without an extras map, request id and expiry are reset to null and 0. This
                // clears any value left on this HzAdInfo by an earlier impression.
                if (atAdInfo.getExtInfoMap() != null) {
                    // A value of an unexpected type makes its cast throw. The rest of this block
                    // is then skipped, but the segment and AB test fields below are still set.
                    try {
                        if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                            info.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                        } else {
                            info.setRequestId(null);
                        }
                        if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                            info.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                        } else {
                            info.setExpireTimestamp(0L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    info.setRequestId(null);
                    info.setExpireTimestamp(0L);
                }
                info.setSegmentId(atAdInfo.getSegmentId());
                info.setABTestId(atAdInfo.getABTestId());
                // onItemAdded comes after every field above is written, so the listener sees the
                // filled impression data.
                if (listener != null) listener.onItemAdded(info);
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                HzLogger.logDebug(logTag, "[onAdVideoEnd] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                HzLogger.logDebug(logTag, "[onAdVideoProgress] ");
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                HzLogger.logDebug(logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean deeplinkSuccess) {
                HzLogger.logDebug(logTag, "[onDeeplinkCallback] ");
            }
        });
    }

    @Override
    public void setListener(final ScaleCallbacks callbacks) {
        // Each call replaces the wrapper, so only the latest callbacks receive events; the wrapper
        // gets the shared adInfo right away.
        listener = new AdListenerWrapper(callbacks);
        listener.setAdInfo(adInfo);
    }

    @Override
    public void setAdSourceListener(AdSourceListener2 listener) {

    }

    @Override
    public View getView() {
        return this.adView;
    }

    @Override
    public void render(Activity activity) {
        // With a null nativeAd, render does nothing and calls no listener.
        if (nativeAd != null) {
            try {
                // One prepare info serves both steps: it goes to AdRenderer for self-rendered ads
                // and then to prepare. Express ads hand it over untouched.
                ATNativePrepareExInfo nativePrepareInfo = new ATNativePrepareExInfo();
                // Express ads are drawn by the SDK into adView with no custom view. Otherwise the
                // material is copied into adInfo, and the patch_ad_item layout is inflated, passed
                // to AdRenderer and set as the container content.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                } else {
                    if (adInfo != null) {
                        adInfo.setSelfRender(true);
                        IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                        if (material != null) {
                            adInfo.setInteractionType(material.getNativeAdInteractionType());
                            adInfo.setActionText(material.getCallToActionText());
                            adInfo.setTitle(material.getTitle());
                            adInfo.setDesc(material.getDescriptionText());
                            adInfo.setIconUrl(material.getIconImageUrl());
                            if (material.getAdAppInfo() != null) {
                                adInfo.setAppSixInfo(material.getAdAppInfo().toString());
                            }
                        }
                    }

                    // Inflated without a parent so renderAdContainer can attach it to adView.
                    View view = LayoutInflater.from(adView.getContext())
                            .inflate(com.hz.ad.sdk.R.layout.patch_ad_item, null);
                    AdRenderer.render(adView.getContext(), nativeAd.getAdMaterial(), view, nativePrepareInfo);
                    nativeAd.renderAdContainer(adView, view);
                }
                adView.setVisibility(View.VISIBLE);
                //视图元素点击热区设置
                nativeAd.prepare(adView, nativePrepareInfo);
                // onScale(0, 0) is sent only when every step above succeeded. Any exception
                // instead reports onItemRemoved with code "0" and the exception message.
                if (listener != null) listener.onScale(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onItemRemoved(new AdErrorInfo("0", e.getLocalizedMessage()));
            }
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd.clear(adView);
        }
    }

    @Override
    public HzAdInfo getAdInfo() {
        // On each call, refreshes the text fields from the current material and the network type
        // from the SDK's own ad info. When nativeAd is null, the stored adInfo is returned
        // unchanged.
        if (nativeAd != null) {
            IATThirdPartyMaterial mAd = nativeAd.getAdMaterial();
            if (mAd != null) {
                adInfo.setTitle(mAd.getTitle());
                adInfo.setDesc(mAd.getDescriptionText());
                adInfo.setIconUrl(mAd.getIconImageUrl());
                adInfo.setActionText(mAd.getCallToActionText());
            }
            adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(nativeAd.getAdInfo().getNetworkFirmId()));
        }
        return adInfo;
    }

    @Override
    public void setPlaceId(String placeId) {
        // Without an adInfo the place id is dropped.
        if (adInfo != null) {
            adInfo.setHzPlaceId(placeId);
        }
    }
}
