/*
 * Wraps one ATInterstitial placement and turns its SDK callbacks into calls on a
 * FullVideoAdTracker and an AdSourceListener2. The constructor creates the SDK object and
 * registers both listeners. load() starts a request, and the load callbacks set the inherited
 * loaded and loading flags that show() and isLoaded() read. When an impression starts, the show
 * callback fills the shared adInfo and hands it to the tracker. setListener passes that same
 * adInfo object to the tracker, and tracker events are dropped until setListener has been called.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;

/**
 * State is shared between the public methods and the SDK callbacks: inherited loaded and loading
 * flags, adInfo and activityRef, plus the fields below.
 */
public class TopOnInterstitialAd extends AbstractBannerAdapter implements AdProvider2 {
    /**
     * Every callback checks this for null, so events that arrive before setListener, or after
     * destroy, are ignored.
     */
    public FullVideoAdTracker fullScreenListener;
    public AdSourceListener2 adSourceListener;
    /**
     * Holds the show id of the last clicked impression, so a later click can be told apart as a
     * first click or a repeat.
     */
    public String clickedShowId;
    public String logTag;
    public ATInterstitial interstitialAd;

    /**
     * The same id is passed to the base class and used as the SDK placement id; the ad type is
     * fixed to the FULL_VIDEO index.
     */
    public TopOnInterstitialAd(Activity activity, String topOnId, String extra) {
        super(activity, topOnId, HZAdType.FULL_VIDEO.indexOf(), extra);
        this.logTag = "topon[full] ===>";
        interstitialAd = new ATInterstitial(activity, topOnId);
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean success) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onDeeplinkCallback]");
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onDownloadConfirm]");
            }

            @Override
            public void onInterstitialAdClicked(final ATAdInfo atAdInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdClicked]");
                // Without a show id no repeat can be detected, so the click is reported as a first
                // click and nothing is stored.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    // a click on an impression that was already clicked is reported as repeated
                    if (atAdInfo.getShowId().equals(TopOnInterstitialAd.this.clickedShowId)) {
                        if (TopOnInterstitialAd.this.fullScreenListener != null)
                            TopOnInterstitialAd.this.fullScreenListener.onAdClick(true);
                    } else {
                        if (TopOnInterstitialAd.this.fullScreenListener != null)
                            TopOnInterstitialAd.this.fullScreenListener.onAdClick(false);
                        // The id is stored after notifying. For example, a first click on show id
                        // "a" reports false and stores "a", and a second click on "a" reports
                        // true.
                        TopOnInterstitialAd.this.clickedShowId = atAdInfo.getShowId();
                    }
                } else if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    TopOnInterstitialAd.this.fullScreenListener.onAdClick(false);
                }
            }

            @Override
            public void onInterstitialAdClose(final ATAdInfo atAdInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdClose]");
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    // Zero is always passed as the close argument; no duration or timestamp is
                    // taken from the SDK here.
                    TopOnInterstitialAd.this.fullScreenListener.onAdClose(0L);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdLoadFail]");
                // Both flags are cleared, so isLoaded() returns false and show() reports
                // AD_OBJECT_INVALID until a later load succeeds.
                loaded = false;
                loading = false;
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    TopOnInterstitialAd.this.fullScreenListener.onAdError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdLoaded() {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdLoaded]");
                // Only loaded is set here; isLoaded() also asks the SDK, so this flag alone does
                // not make the ad showable.
                loaded = true;
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    TopOnInterstitialAd.this.fullScreenListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdShow(final ATAdInfo atAdInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdShow]");
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdShow]showId:" + atAdInfo.getShowId());
                // Show tracking runs even when no tracker is set. Clearing the flags afterwards
                // means each loaded ad can be shown once: a second show() without a new load
                // reports AD_OBJECT_INVALID.
                AdTracker.trackShow(interstitialAd, atAdInfo);
                loaded = false;
                loading = false;
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    // adInfo is filled only when a tracker exists. Because the tracker holds this
                    // same object from setListener, it sees the new values. The eCPM is stored as
                    // text, so a value of 1.5 becomes "1.5".
                    adInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    adInfo.setEncEcpmInfo(atAdInfo.getEncEcpmInfo());
                    adInfo.setSecretId(atAdInfo.getSecretId());
                    adInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    adInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    adInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    adInfo.setShowId(atAdInfo.getShowId());
                    adInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    adInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    adInfo.setCustomRule(atAdInfo.getCustomRule());
                    // Missing keys reset the fields to null or 0, so values from an earlier
                    // impression do not carry over. If a value has an unexpected type, the cast
                    // throws; the exception is printed and any ext fields not yet set keep their
                    // earlier values.
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                adInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                adInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                adInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                adInfo.setExpireTimestamp(0L);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }
                    // Segment and A/B test ids are copied whether or not the ext map was present.
                    adInfo.setSegmentId(atAdInfo.getSegmentId());
                    adInfo.setABTestId(atAdInfo.getABTestId());
                    TopOnInterstitialAd.this.fullScreenListener.onAdShow(adInfo);
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdVideoEnd]");
                // Reports the end of video playback to the tracker; no flags change here.
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    TopOnInterstitialAd.this.fullScreenListener.onPlayEnd();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdVideoError] code:" + adError.getCode() + "   msg:" + adError.getDesc());
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    // Video errors go to onVideoError, the same tracker method show() uses for its
                    // own precondition failures.
                    TopOnInterstitialAd.this.fullScreenListener.onVideoError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                HzLogger.logDebug(TopOnInterstitialAd.this.logTag, "[onInterstitialAdVideoStart]");
                if (TopOnInterstitialAd.this.fullScreenListener != null) {
                    TopOnInterstitialAd.this.fullScreenListener.onVideoStart();
                }
            }
        });
        // Each source event builds a record from the shared adInfo and the SDK info through
        // AdInfoFactory.fillAdRecord. Events are dropped while no source listener is set.
        interstitialAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are always tagged error type 1, which separates them from
                    // the load failures below.
                    errorInfo.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errorInfo);
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // A load failure with code "4001" is tagged type 2 and any other code type 3.
                    // The comparison is done on the code string.
                    if ("4001".equals(adError.getCode())) {
                        errorInfo.setErrorType(2);
                    } else {
                        errorInfo.setErrorType(3);
                    }
                    adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errorInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }
        });
    }

    /**
     * Builds a new HzAdInfo from the SDK's top ready ad and leaves the shared adInfo untouched. It
     * returns null if the SDK object is gone, the status is missing or not ready, or there is no
     * top ad info. The ext-map handling matches the show callback.
     */
    @Override
    public HzAdInfo getAdInfo() {
        if (interstitialAd != null) {
            ATAdStatusInfo adStatusInfo = interstitialAd.checkAdStatus();
            if (adStatusInfo != null && adStatusInfo.isReady()) {
                ATAdInfo atAdInfo = adStatusInfo.getATTopAdInfo();
                if (atAdInfo != null) {
                    HzAdInfo hzAdInfo = new HzAdInfo(placeId, adType);
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    hzAdInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    hzAdInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    hzAdInfo.setCustomRule(atAdInfo.getCustomRule());
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                hzAdInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                hzAdInfo.setRequestId(null);
                            }
                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                hzAdInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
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
                    hzAdInfo.setSegmentId(atAdInfo.getSegmentId());
                    hzAdInfo.setABTestId(atAdInfo.getABTestId());
                    return hzAdInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK object and tracker are dropped, so no
        // later callback reaches the tracker.
        super.destroy();
        loaded = false;
        interstitialAd = null;
        fullScreenListener = null;
    }

    @Override
    public boolean isLoaded() {
        // Both conditions must hold: the flag set by the load callback and the SDK's own readiness
        // check.
        return loaded && interstitialAd.isAdReady();
    }

    @Override
    public void load() {
        // Only starts the request; the result arrives through onInterstitialAdLoaded or
        // onInterstitialAdLoadFail.
        interstitialAd.load();
    }

    @Override
    public void show() {
        // The loaded flag is checked before the activity. Each failure is reported through
        // onVideoError and the method returns without showing, instead of throwing.
        if (!loaded) {
            if (fullScreenListener != null) {
                fullScreenListener.onVideoError(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }
        // activityRef is a weak reference, so the activity may have been collected, or be
        // destroyed or finishing, by the time show runs.
        if (null == activityRef
                || null == activityRef.get()
                || activityRef.get().isDestroyed()
                || activityRef.get().isFinishing()) {
            if (fullScreenListener != null) {
                fullScreenListener.onVideoError(AdErrorInfo.ACTIVITY_INVALID);
            }
            return;
        }
        interstitialAd.show(activityRef.get());
    }

    @Override
    public void show(Activity activity) {
        // Replaces the held activity before showing, so later show() or showWithPlacement calls
        // reuse this activity.
        this.activityRef = new WeakReference<>(activity);
        this.show();
    }

    @Override
    public void showWithActivity(Activity activity, String placementId) {
        // The placement id is written into the shared adInfo before showing, so the tracker
        // receives it with the onAdShow call.
        adInfo.setHzPlaceId(placementId);
        this.activityRef = new WeakReference<>(activity);
        this.show();
    }

    @Override
    public void showWithPlacement(String placementId) {
        // Reuses whatever activity activityRef currently holds.
        adInfo.setHzPlaceId(placementId);
        this.show();
    }

    @Override
    public void setListener(FullVideoAdTracker fullScreenListener) {
        // The argument must not be null, because setAdInfo is called on it at once; the tracker
        // gets the same adInfo object that the show callback later fills.
        this.fullScreenListener = fullScreenListener;
        this.fullScreenListener.setAdInfo(this.adInfo);
    }

    @Override
    public void setAdSourceListener(AdSourceListener2 adSourceListener) {
        // Replacing this takes effect for the next source event; passing null silences source
        // events.
        this.adSourceListener = adSourceListener;
    }
}
