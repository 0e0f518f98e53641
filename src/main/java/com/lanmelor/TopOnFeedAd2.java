/*
 * Wraps an AnyThink NativeAd and its ATNativeAdView as an AdItem2 for a feed slot. The constructor
 * registers dislike and event listeners on the ad. These forward close, impression and click
 * events to the FeedAdListener that setListener installs. The impression handler first copies the
 * SDK's ATAdInfo into the shared HzAdInfo. render fills the view through express rendering or an
 * inflated self-render layout, then prepares the ad and reports success. destroy releases the ad.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSON;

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

public class TopOnFeedAd2 implements AdItem2 {

    public NativeAd nativeAd;

    public ATNativeAdView adView;

    /**
     * Stays null until setListener is called. Every callback checks it at event time, so events
     * that arrive earlier are only logged.
     */
    public FeedAdListener listener;

    /**
     * Shared HzAdInfo, filled both by render from the ad material and by the impression callback
     * from ATAdInfo.
     */
    public HzAdInfo adInfoView;

    public String logTag = "TopOnNativeAd[feed ad] ===>";

    /**
     * Passed through to AdRenderer.render when the self-render layout is bound.
     */
    public int position;

    /**
     * Show id of the most recent click with a new id, used to flag repeat clicks on the same
     * impression.
     */
    public String lastShowId;

    public TopOnFeedAd2(NativeAd nativeAd, ATNativeAdView atNativeAdView, HzAdInfo adInfo, int position) {
        this.nativeAd = nativeAd;
        this.adView = atNativeAdView;
        this.adInfoView = adInfo;
        this.position = position;
        // The close button reports onAdClosed. The listener field is read when the event fires, so
        // a listener set after construction still receives it.
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo aTAdInfo) {
                FeedAdListener feedAdListener = TopOnFeedAd2.this.listener;
                if (feedAdListener != null) {
                    feedAdListener.onAdClosed();
                }
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdCloseButtonClick] ");
            }
        });
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdImpressed] " + JSON.toJSONString(aTAdInfo));
                AdTracker.trackImpression(nativeAd, aTAdInfo);
                adInfo.setEcpm(String.valueOf(aTAdInfo.getEcpm()));
                adInfo.setEncEcpmInfo(aTAdInfo.getEncEcpmInfo());
                adInfo.setSecretId(aTAdInfo.getSecretId());
                adInfo.setNetworkPlacementId(aTAdInfo.getNetworkPlacementId());
                // The network type is derived from the firm id through NetworkFirmMapper. The raw
                // id is stored as well.
                adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(aTAdInfo.getNetworkFirmId()));
                adInfo.setNetworkFirmId(aTAdInfo.getNetworkFirmId());
                adInfo.setShowId(aTAdInfo.getShowId());
                adInfo.setAdSourceId(aTAdInfo.getAdsourceId());
                adInfo.setAdSourceIndex(aTAdInfo.getAdsourceIndex());
                adInfo.setCustomRule(aTAdInfo.getCustomRule());
                // This is the inverse of isNativeExpress, and it overwrites the value render may
                // have set.
                adInfo.setSelfRender(!nativeAd.isNativeExpress());
                // A missing map or key resets requestId to null and expireTimestamp to 0, so
                // values from an earlier impression are not kept. A value of another type makes
                // its cast throw. That skips any later assignments in the try, which keep their
                // old values.
                if (aTAdInfo.getExtInfoMap() != null) {
                    try {
                        if (aTAdInfo.getExtInfoMap().get("request_id") != null) {
                            adInfo.setRequestId((String) aTAdInfo.getExtInfoMap().get("request_id"));
                        } else {
                            adInfo.setRequestId(null);
                        }
                        if (aTAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                            adInfo.setExpireTimestamp((Long) aTAdInfo.getExtInfoMap().get("expireTimestamp"));
                        } else {
                            adInfo.setExpireTimestamp(0L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    adInfo.setRequestId(null);
                    adInfo.setExpireTimestamp(0L);
                }
                adInfo.setSegmentId(aTAdInfo.getSegmentId());
                adInfo.setABTestId(aTAdInfo.getABTestId());
                // The listener is notified only after every field is filled, so onAdShown sees
                // complete info.
                FeedAdListener feedAdListener = TopOnFeedAd2.this.listener;
                if (feedAdListener != null) {
                    feedAdListener.onAdShown(adInfo);
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdClick] ");
                // If the show id is empty or null, the click reports false and lastShowId is left
                // unchanged.
                if (!TextUtils.isEmpty(aTAdInfo.getShowId())) {
                    // Clicks with show ids A, A, B report false, true, false: a repeat of the
                    // recorded id reports true without updating anything.
                    if (aTAdInfo.getShowId().equals(TopOnFeedAd2.this.lastShowId)) {
                        FeedAdListener feedAdListener = TopOnFeedAd2.this.listener;
                        if (feedAdListener != null) {
                            feedAdListener.onAdClicked(true);
                            return;
                        }
                        return;
                    }
                    FeedAdListener feedAdListener = TopOnFeedAd2.this.listener;
                    if (feedAdListener != null) {
                        feedAdListener.onAdClicked(false);
                    }
                    // The new id is recorded after notifying, even when no listener is set.
                    TopOnFeedAd2.this.lastShowId = aTAdInfo.getShowId();
                    return;
                }
                FeedAdListener feedAdListener = TopOnFeedAd2.this.listener;
                if (feedAdListener != null) {
                    feedAdListener.onAdClicked(false);
                }
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdVideoStart] ");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdVideoEnd] ");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onAdVideoProgress] ");
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo aTAdInfo, boolean success) {
                AdLogger.logDebug(TopOnFeedAd2.this.logTag, "[onDeeplinkCallback] ");
            }
        });
    }

    @Override // com.lanmelor.AdItem2
    public void setListener(AdLoadListener adLoadListener) {
        // Each call replaces the previous listener with a new wrapper that receives the same
        // HzAdInfo.
        FeedAdListener feedAdListener = new FeedAdListener(adLoadListener);
        this.listener = feedAdListener;
        feedAdListener.setAdInfo(this.adInfoView);
    }

    @Override // com.lanmelor.AdItem2
    public void setAdSourceListener(AdSourceListener adSourceListener) {
    }

    @Override // com.lanmelor.AdItem2
    public View getView() {
        return this.adView;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    @Override // com.lanmelor.AdItem2
    public void destroy() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destory();
            // After the ad is destroyed, clear detaches it from adView. The nativeAd field is not
            // reset.
            this.nativeAd.clear(this.adView);
        }
    }

    @Override // com.lanmelor.AdItem2
    public void render() {
        if (this.nativeAd != null) {
            // This is created outside the render branches so prepare below gets the same object
            // AdRenderer filled. If the constructor throws, prepare is not reached.
            ATNativePrepareExInfo aTNativePrepareExInfo = null;
            try {
                aTNativePrepareExInfo = new ATNativePrepareExInfo();
                // Express ads render their own content, so no self-render view is passed.
                if (this.nativeAd.isNativeExpress()) {
                    this.nativeAd.renderAdContainer(this.adView, null);
                } else {
                    HzAdInfo adShowInfo = this.adInfoView;
                    if (adShowInfo != null) {
                        // Material fields are copied here so self-rendered ads expose title, text
                        // and icon through HzAdInfo.
                        adShowInfo.setSelfRender(true);
                        IATThirdPartyMaterial adMaterial = this.nativeAd.getAdMaterial();
                        if (adMaterial != null) {
                            this.adInfoView.setInteractionType(adMaterial.getNativeAdInteractionType());
                            this.adInfoView.setActionText(adMaterial.getCallToActionText());
                            this.adInfoView.setTitle(adMaterial.getTitle());
                            this.adInfoView.setDesc(adMaterial.getDescriptionText());
                            this.adInfoView.setIconUrl(adMaterial.getIconImageUrl());
                            if (adMaterial.getAdAppInfo() != null) {
                                this.adInfoView.setAppSixInfo(adMaterial.getAdAppInfo().toString());
                            }
                        }
                    }
                    // The layout is inflated with no parent. AdRenderer binds the material into it
                    // and fills the prepare info using position, and renderAdContainer then places
                    // it in adView.
                    View inflate = LayoutInflater.from(this.adView.getContext()).inflate(com.hz.ad.sdk.R.layout.native_ad_item, null);
                    AdRenderer.render(this.adView.getContext(), this.nativeAd.getAdMaterial(), inflate, aTNativePrepareExInfo, this.position);
                    this.nativeAd.renderAdContainer(this.adView, inflate);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // This, prepare and the success callback run only if rendering above completed.
            this.adView.setVisibility(View.VISIBLE);
            // For express ads, prepare gets a freshly constructed, unfilled ATNativePrepareExInfo.
            this.nativeAd.prepare(this.adView, aTNativePrepareExInfo);
            FeedAdListener feedAdListener = this.listener;
            if (feedAdListener != null) {
                // A size of 0 by 0 is always reported, whichever render path was taken.
                feedAdListener.onRenderSuccess(0.0f, 0.0f);
            }
        }
    }
}
