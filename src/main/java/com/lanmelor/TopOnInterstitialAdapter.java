/*
 * Wraps one ATInterstitial instance from the AnyThink SDK so the surrounding ad code can load,
 * query and show interstitials through its own listener types. The constructor registers three
 * hooks before any load: a custom renderer for native-backed interstitials, a lifecycle listener
 * and an ad-source status listener. Lifecycle callbacks update the inherited adLoaded and adReady
 * flags and copy SDK ad details into the shared adInfo object, then forward events to the
 * InterstitialStatListener. Callers are expected to call setListener, then load, and show only
 * once onAdLoaded has fired. Per-source bidding and loading events go separately to the optional
 * AdSourceListener.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Fields such as adInfo, activityRef, adLoaded, adReady, placementId and adType come from the base
 * class; this adapter reads and writes them but does not declare them.
 */
public class TopOnInterstitialAdapter extends AbstractBannerAdapter implements AdController2 {
    public String logTag = "topon[interstitial] ===>";
    public ATInterstitial interstitialAd;
    /**
     * May be null before setListener or after destroy, so every callback checks it before
     * forwarding.
     */
    public InterstitialStatListener listener;
    public AdSourceListener adSourceListener;
    /**
     * Holds the show id of the last click reported as a first click, so that later clicks on the
     * same impression can be flagged as repeats.
     */
    public String showId;

    public TopOnInterstitialAdapter(Activity activity, String placementId, String extra) {
        super(activity, placementId, HZAdType.INTERSTITIAL.indexOf(), extra);
        // One SDK object per adapter, bound to this placement; all hooks below are attached before
        // any load so that no early callback is missed.
        ATInterstitial aTInterstitial = new ATInterstitial(activity, placementId);
        this.interstitialAd = aTInterstitial;
        aTInterstitial.setNativeAdCustomRender(new ATNativeAdCustomRender() {

            @Override
            public View getMediationViewFromNativeAd(ATNativeAdInfo aTNativeAdInfo, ATAdInfo aTAdInfo) {
                // Material is copied only when the shared adInfo exists; rendering below still
                // runs either way.
                if (TopOnInterstitialAdapter.this.adInfo != null) {
                    TopOnInterstitialAdapter.this.adInfo.setSelfRender(true);
                    IATThirdPartyMaterial adMaterial = aTNativeAdInfo.getAdMaterial();
                    if (adMaterial != null) {
                        TopOnInterstitialAdapter.this.adInfo.setInteractionType(adMaterial.getNativeAdInteractionType());
                        TopOnInterstitialAdapter.this.adInfo.setActionText(adMaterial.getCallToActionText());
                        TopOnInterstitialAdapter.this.adInfo.setTitle(adMaterial.getTitle());
                        TopOnInterstitialAdapter.this.adInfo.setDesc(adMaterial.getDescriptionText());
                        TopOnInterstitialAdapter.this.adInfo.setIconUrl(adMaterial.getIconImageUrl());
                        // App details are stored as their toString form, not as a structured
                        // object.
                        if (adMaterial.getAdAppInfo() != null) {
                            TopOnInterstitialAdapter.this.adInfo.setAppSixInfo(adMaterial.getAdAppInfo().toString());
                        }
                    }
                }
                // The view is built against the activity currently held in activityRef, which can
                // be null if it has been collected.
                return NativeAdRenderer.render((Context) TopOnInterstitialAdapter.this.activityRef.get(), aTNativeAdInfo, aTAdInfo, true);
            }
        });
        this.interstitialAd.setAdListener(new ATInterstitialExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean success) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onDownloadConfirm]");
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdClicked]");
                // Trace: an empty show id is always a first click; the first click on show "A"
                // reports false and stores "A"; a second click on "A" reports true; a click on a
                // new show "B" reports false and replaces "A".
                if (TextUtils.isEmpty(aTAdInfo.getShowId())) {
                    if (TopOnInterstitialAdapter.this.listener != null) {
                        TopOnInterstitialAdapter.this.listener.onAdClick(false);
                    }
                } else if (aTAdInfo.getShowId().equals(TopOnInterstitialAdapter.this.showId)) {
                    // A further click on the same show is reported as a repeat click
                    if (TopOnInterstitialAdapter.this.listener != null) {
                        TopOnInterstitialAdapter.this.listener.onAdClick(true);
                    }
                } else {
                    if (TopOnInterstitialAdapter.this.listener != null) {
                        TopOnInterstitialAdapter.this.listener.onAdClick(false);
                    }
                    // Stored after the listener call, so the first click on a new show is never
                    // reported as a repeat.
                    TopOnInterstitialAdapter.this.showId = aTAdInfo.getShowId();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdClose]");
                if (TopOnInterstitialAdapter.this.listener != null) {
                    TopOnInterstitialAdapter.this.listener.onAdClose();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdLoadFail]" + adError.getPlatformCode() + adError.getPlatformMSG());
                // Clearing both flags makes isLoaded return false and makes show report
                // AD_OBJECT_INVALID until a later load succeeds.
                TopOnInterstitialAdapter.this.adLoaded = false;
                TopOnInterstitialAdapter.this.adReady = false;
                if (TopOnInterstitialAdapter.this.listener != null) {
                    // A failed load reaches the listener through onAdPlayError, not onAdError,
                    // with both the SDK code and the network's own code and message.
                    TopOnInterstitialAdapter.this.listener.onAdPlayError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdLoaded]");
                // Both flags go true together; isLoaded still also asks the SDK whether the ad is
                // ready.
                TopOnInterstitialAdapter.this.adLoaded = true;
                TopOnInterstitialAdapter.this.adReady = true;
                if (TopOnInterstitialAdapter.this.listener != null) {
                    TopOnInterstitialAdapter.this.listener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdShow]");
                // Tracking runs whether or not a listener is set, and before the flags are
                // cleared.
                AdTracker.trackShow(TopOnInterstitialAdapter.this.interstitialAd, aTAdInfo);
                // A shown ad counts as used, so another load is needed before the next show.
                TopOnInterstitialAdapter.this.adLoaded = false;
                TopOnInterstitialAdapter.this.adReady = false;
                // The shared adInfo is refreshed only when a listener exists; without one it keeps
                // values from the previous show.
                if (TopOnInterstitialAdapter.this.listener != null) {
                    TopOnInterstitialAdapter.this.adInfo.setEcpm(String.valueOf(aTAdInfo.getEcpm()));
                    TopOnInterstitialAdapter.this.adInfo.setEncEcpmInfo(aTAdInfo.getEncEcpmInfo());
                    TopOnInterstitialAdapter.this.adInfo.setSecretId(aTAdInfo.getSecretId());
                    TopOnInterstitialAdapter.this.adInfo.setNetworkPlacementId(aTAdInfo.getNetworkPlacementId());
                    // The raw firm id is kept next to the type derived from it by
                    // NetworkFirmMapper.
                    TopOnInterstitialAdapter.this.adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(aTAdInfo.getNetworkFirmId()));
                    TopOnInterstitialAdapter.this.adInfo.setNetworkFirmId(aTAdInfo.getNetworkFirmId());
                    TopOnInterstitialAdapter.this.adInfo.setShowId(aTAdInfo.getShowId());
                    TopOnInterstitialAdapter.this.adInfo.setAdSourceId(aTAdInfo.getAdsourceId());
                    TopOnInterstitialAdapter.this.adInfo.setAdSourceIndex(aTAdInfo.getAdsourceIndex());
                    TopOnInterstitialAdapter.this.adInfo.setCustomRule(aTAdInfo.getCustomRule());
                    // A missing map clears both fields. Inside the map, a value of the wrong type
                    // throws on the cast and the exception is printed; fields not yet set in that
                    // block keep their old values on the shared adInfo.
                    if (aTAdInfo.getExtInfoMap() != null) {
                        try {
                            if (aTAdInfo.getExtInfoMap().get("request_id") != null) {
                                TopOnInterstitialAdapter.this.adInfo.setRequestId((String) aTAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                TopOnInterstitialAdapter.this.adInfo.setRequestId(null);
                            }
                            if (aTAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                TopOnInterstitialAdapter.this.adInfo.setExpireTimestamp((Long) aTAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                // A missing expiry is stored as 0L instead of being left
                                // unchanged.
                                TopOnInterstitialAdapter.this.adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        TopOnInterstitialAdapter.this.adInfo.setRequestId(null);
                        TopOnInterstitialAdapter.this.adInfo.setExpireTimestamp(0L);
                    }
                    TopOnInterstitialAdapter.this.adInfo.setSegmentId(aTAdInfo.getSegmentId());
                    TopOnInterstitialAdapter.this.adInfo.setABTestId(aTAdInfo.getABTestId());
                    // The listener gets the same adInfo instance it was handed in setListener, now
                    // filled with this impression's details.
                    TopOnInterstitialAdapter.this.listener.onAdShow(TopOnInterstitialAdapter.this.adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdVideoEnd]");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdVideoError]");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
                AdLogger.logDebug(TopOnInterstitialAdapter.this.logTag, "[onInterstitialAdVideoStart]");
            }
        });
        this.interstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {

            @Override
            public void onAdSourceAttempt(ATAdInfo aTAdInfo) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    // Every source event builds its record from the shared adInfo plus the SDK's
                    // per-source info through AdInfoFactory.fillAdRecord.
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are always tagged with error type 1, which sets them apart
                    // from load failures.
                    adErrorInfo.setErrorType(1);
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // The error code is compared as the string "4001"; only that code gets type 2,
                    // and every other load failure gets type 3.
                    if ("4001".equals(adError.getCode())) {
                        adErrorInfo.setErrorType(2);
                    } else {
                        adErrorInfo.setErrorType(3);
                    }
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
                if (TopOnInterstitialAdapter.this.adSourceListener != null) {
                    TopOnInterstitialAdapter.this.adSourceListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(TopOnInterstitialAdapter.this.adInfo, aTAdInfo));
                }
            }
        });
    }

    @Override
    public HzAdInfo getAdInfo() {
        ATAdStatusInfo checkAdStatus;
        ATInterstitial aTInterstitial = this.interstitialAd;
        // Null is returned when the SDK object is gone, its status is missing or not ready, or it
        // has no top ad info.
        if (!(aTInterstitial == null || (checkAdStatus = aTInterstitial.checkAdStatus()) == null || !checkAdStatus.isReady())) {
            ATAdInfo aTTopAdInfo = checkAdStatus.getATTopAdInfo();
            if (aTTopAdInfo != null) {
                // Builds a new object instead of touching the shared adInfo, so a caller can
                // inspect the ready ad without changing what onInterstitialAdShow later reports.
                // It fills fewer fields than onInterstitialAdShow, for example no secret id or
                // encrypted eCPM.
                HzAdInfo hzAdInfo = new HzAdInfo(this.placementId, this.adType);
                hzAdInfo.setEcpm(String.valueOf(aTTopAdInfo.getEcpm()));
                hzAdInfo.setNetworkPlacementId(aTTopAdInfo.getNetworkPlacementId());
                hzAdInfo.setNetworkType(NetworkFirmMapper.toNetworkType(aTTopAdInfo.getNetworkFirmId()));
                hzAdInfo.setNetworkFirmId(aTTopAdInfo.getNetworkFirmId());
                hzAdInfo.setShowId(aTTopAdInfo.getShowId());
                hzAdInfo.setAdSourceId(aTTopAdInfo.getAdsourceId());
                hzAdInfo.setAdSourceIndex(aTTopAdInfo.getAdsourceIndex());
                hzAdInfo.setCustomRule(aTTopAdInfo.getCustomRule());
                if (aTTopAdInfo.getExtInfoMap() != null) {
                    try {
                        if (aTTopAdInfo.getExtInfoMap().get("request_id") != null) {
                            hzAdInfo.setRequestId((String) aTTopAdInfo.getExtInfoMap().get("request_id"));
                        } else {
                            hzAdInfo.setRequestId(null);
                        }
                        if (aTTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                            hzAdInfo.setExpireTimestamp((Long) aTTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                        } else {
                            hzAdInfo.setExpireTimestamp(0L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hzAdInfo.setRequestId(null);
                    hzAdInfo.setExpireTimestamp(0L);
                }
                hzAdInfo.setSegmentId(aTTopAdInfo.getSegmentId());
                hzAdInfo.setABTestId(aTTopAdInfo.getABTestId());
                return hzAdInfo;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the local references are cleared.
        super.destroy();
        this.adLoaded = false;
        this.interstitialAd = null;
        // With the listener gone, any later SDK callback finds null and drops its event.
        this.listener = null;
    }

    @Override
    public boolean isLoaded() {
        // adLoaded is checked first, so after a show or a failed load the result is false without
        // asking the SDK.
        return this.adLoaded && this.interstitialAd.isAdReady();
    }

    @Override
    public void load() {
        // A fresh extras map is built on every call and attached just before the request, so each
        // load carries these values.
        HashMap hashMap = new HashMap();
        hashMap.put("dm_request_id", "");
        hashMap.put("dm_is_can_get_android_id", true);
        hashMap.put("dm_set_android_id", "");
        hashMap.put("dm_is_can_get_oaid", false);
        hashMap.put("dm_set_oaid", AdUserConfig.getDeviceModelName());
        this.interstitialAd.setLocalExtra(hashMap);
        // The result arrives asynchronously through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail.
        this.interstitialAd.load();
    }

    @Override
    public void setPlacementId(String placementId) {
        // Records the place id, then shows using whichever activity activityRef already holds,
        // with no new activity given.
        this.adInfo.setHzPlaceId(placementId);
        show();
    }

    @Override
    public void setAdSourceListener(AdSourceListener sourceListener) {
        this.adSourceListener = sourceListener;
    }

    @Override
    public void setListener(InterstitialStatListener interstitialStatListener) {
        this.listener = interstitialStatListener;
        // The listener must be non-null here; it is given the shared adInfo, the same object later
        // passed to onAdShow.
        interstitialStatListener.setAdInfo(this.adInfo);
    }

    @Override
    public void show() {
        // Checks run in order: loaded state first, then activity state, and only if both pass is
        // the SDK asked to show. Without a listener each failure passes silently.
        if (!this.adLoaded) {
            InterstitialStatListener interstitialStatListener = this.listener;
            if (interstitialStatListener != null) {
                interstitialStatListener.onAdError(AdErrorInfo.AD_OBJECT_INVALID);
            }
        } else if (this.activityRef == null || this.activityRef.get() == null || this.activityRef.get().isDestroyed() || this.activityRef.get().isFinishing()) {
            InterstitialStatListener interstitialStatListener2 = this.listener;
            if (interstitialStatListener2 != null) {
                interstitialStatListener2.onAdError(AdErrorInfo.ACTIVITY_INVALID);
            }
        } else {
            this.interstitialAd.show(this.activityRef.get());
        }
    }

    @Override
    public void showWithPlaceId(Activity activity, String placementId) {
        this.adInfo.setHzPlaceId(placementId);
        // The activity is held through a WeakReference, so the adapter does not stop it from being
        // garbage collected; show then checks that it is still alive.
        this.activityRef = new WeakReference<>(activity);
        show();
    }

    @Override
    public void show(Activity activity) {
        // Replaces any activity held before, so later show and setPlacementId calls use this one.
        this.activityRef = new WeakReference<>(activity);
        show();
    }
}
