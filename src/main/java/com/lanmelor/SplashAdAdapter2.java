/*
 * Wraps an AnyThink (TopOn) splash ad so callers can drive it through the adapter, loader and
 * tracker types used here. The constructor builds the ATSplashAd and attaches two listeners. The
 * first turns load, show, click and dismiss callbacks into SplashAdTracker calls and copies show
 * details into the shared adInfo. The second forwards each ad source's bidding and load events to
 * AdSourceListener. The expected order is setListener, then the three-argument loadAd (which
 * records the activity), then onAdLoaded, then show. The loaded flag is set only by a timely load
 * and cleared by show, errors and destroy.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.hz.ad.sdk.type.HZAdType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SplashAdAdapter2 extends AbstractBannerAdapter implements FeedAdLoader {
    /**
     * Set to null by destroy. isLoaded, load, setParams and show dereference it without a check,
     * so only getAdInfo may be called after destroy.
     */
    public ATSplashAd splashAd;
    public String logTag = "topon[splash] ===>";
    public SplashAdTracker listener;
    /**
     * The show id seen on the most recent first click. onAdClick compares against it to tell a
     * first click on a show from a repeat click on it.
     */
    public String showId;
    public AdSourceListener adSourceListener;

    public SplashAdAdapter2(Activity activity, String placementId, String appId) {
        this(activity, placementId, appId, "");
    }

    public SplashAdAdapter2(Activity activity, String placementId, String appId, String secretId) {
        super(activity, placementId, HZAdType.SPLASH.indexOf(), appId);
        // The int argument 5000 is the fetch timeout, in milliseconds, that is handed to the SDK.
        // If a load runs past it, the SDK reports onAdLoadTimeout.
        splashAd = new ATSplashAd(activity, placementId, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onAdLoadTimeout() {
                AdLogger.logDebug(logTag, "[onAdLoadTimeout]");
                // A timeout clears only loaded. onNoAdError below also clears adFlag.
                loaded = false;
                if (listener != null) {
                    listener.onLoadError(AdErrorInfo.AD_LOAD_TIMEOUT);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                AdLogger.logDebug(logTag, "[onNoAdError] code:" + adError.getCode() + "  msg:" + adError.getDesc());
                loaded = false;
                adFlag = false;
                if (listener != null) {
                    listener.onLoadError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                AdLogger.logDebug(logTag, "[onAdLoaded] isTimeout:" + isTimeout);
                // Only a load that finished in time sets loaded and notifies. A late load
                // (isTimeout true) is only logged, so onTimeout is only ever called with false.
                // loaded also stays unset when no listener exists.
                if (!isTimeout) {
                    if (listener != null) {
                        loaded = true;
                        listener.onTimeout(isTimeout);
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onAdShow]");
                AdTracker.trackShow(splashAd, atAdInfo);
                // Both flags are cleared before the listener check, so a shown ad is consumed even
                // when no tracker is attached. A second show call then reports AD_OBJECT_INVALID
                // until the next load.
                loaded = false;
                adFlag = false;
                // The shared adInfo is filled from the shown ad only when a tracker exists.
                // Otherwise it keeps the values from the previous show.
                if (listener != null) {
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
                    // A missing extras map, or a missing key, resets requestId to null and
                    // expireTimestamp to 0. This stops values from an earlier show from carrying
                    // over.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adInfo.setRequestId(null);
                        adInfo.setExpireTimestamp(0L);
                    }

                    adInfo.setSegmentId(atAdInfo.getSegmentId());
                    adInfo.setABTestId(atAdInfo.getABTestId());
                    listener.onShow(adInfo);
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onAdClick]");
                // Example: the first click on show "A" reports false and stores "A" in showId. A
                // second click on "A" then reports true. A click with an empty show id always
                // reports false and leaves showId unchanged.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {
                        if (listener != null) {
                            listener.onClick(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onClick(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    if (listener != null) {
                        listener.onClick(false);
                    }
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                AdLogger.logDebug(logTag, "[onAdDismiss]");
                // Only the tracker is told. The loaded flag was already cleared when the ad was
                // shown.
                if (listener != null) {
                    listener.onClose();
                }
            }
        }, 5000, secretId);

        // Each callback is dropped when no AdSourceListener is set. Otherwise
        // AdInfoFactory.fillAdRecord merges the source's info with adInfo before forwarding it.
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo errInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are tagged with error type 1. Load failures below are
                    // tagged 2 for code "4001" and 3 for any other code.
                    errInfo.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errInfo);
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo errInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    if ("4001".equals(adError.getCode())) {
                        errInfo.setErrorType(2);
                    } else {
                        errInfo.setErrorType(3);
                    }

                    adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errInfo);
                }
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
                }
            }
        });

        // Default local extras are applied once at construction. setParams later passes a caller's
        // map to the same SDK call.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", 1080);
        localExtra.put("key_height", 1920);
        localExtra.put("ad_click_confirm_status", true);
        localExtra.put("dm_request_id", "");
        localExtra.put("dm_is_can_get_android_id", true);
        localExtra.put("dm_set_android_id", "");
        localExtra.put("dm_is_can_get_oaid", false);
        localExtra.put("dm_set_oaid", AdUserConfig.getDeviceModelName());
        splashAd.setLocalExtra(localExtra);

    }

    @Override
    public void destroy() {
        // The base class is torn down first. Then the ad and tracker references are dropped so no
        // later callback can reach the old tracker.
        super.destroy();
        loaded = false;
        splashAd = null;
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public boolean isLoaded() {
        // True only when a timely onAdLoaded set the flag and the SDK also reports the ad as
        // ready. An ad that has gone stale in the SDK therefore reads as not loaded.
        return loaded && splashAd.isAdReady();
    }

    @Override
    public void load() {
        // This call returns at once. Its outcome arrives only through the constructor's callbacks:
        // onAdLoaded, onNoAdError or onAdLoadTimeout.
        splashAd.loadAd();
    }

    @Override
    public void loadAd(Activity activity, ViewGroup container, String placeKey) {
        adInfo.setHzPlaceId(placeKey);
        // The activity is held weakly so the adapter does not keep it alive. show reads it back
        // and fails if it has since been collected.
        activityRef = new WeakReference<>(activity);
        loadAd(container, placeKey);
    }

    @Override
    public void loadAd(ViewGroup container, String placeKey) {
        // Records the placement key and starts loading, but does not set activityRef. Use the
        // three-argument overload when show will need the activity.
        adInfo.setHzPlaceId(placeKey);
        load();
    }

    @Override
    public void setParams(Map<String, Object> params) {
        // The map goes straight to the SDK, the same call the constructor used for its defaults.
        splashAd.setLocalExtra(params);
    }


    @Override
    public void setAdSourceListener(AdSourceListener sourceListener) {
        this.adSourceListener = sourceListener;
    }

    @Override
    public void setListener(SplashAdTracker listener) {
        this.listener = listener;
        // The tracker must not be null, since setAdInfo is called on it at once. It shares the
        // adapter's adInfo object, so it sees the fields onAdShow fills.
        this.listener.setAdInfo(adInfo);
    }

    @Override
    public void show(ViewGroup container) {
        // The flag is checked first, so an unloaded ad reports AD_OBJECT_INVALID even when the
        // activity is also gone.
        if (!loaded) {
            if (this.listener != null) {
                this.listener.onShowError(AdErrorInfo.AD_OBJECT_INVALID);
            }
            return;
        }
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            // An unusable activity also clears loaded, so a retry reports AD_OBJECT_INVALID until
            // the next load.
            loaded = false;
            if (this.listener != null) {
                this.listener.onShowError(AdErrorInfo.ACTIVITY_INVALID);
            }
            return;
        }
        // The flags are not cleared here. They are cleared when the SDK calls onAdShow.
        splashAd.show(activityRef.get(), container);
    }

    @Override
    public HzAdInfo getAdInfo() {
        // Returns null unless the ad exists, its status is known, it is ready and a top ad is
        // present. Unlike onAdShow, it builds a new HzAdInfo rather than changing the shared
        // adInfo, and it does not set the encrypted eCPM or secret id.
        HzAdInfo hzAdInfo = null;
        if (splashAd != null) {
            ATAdStatusInfo atAdStatusInfo = splashAd.checkAdStatus();
            if (atAdStatusInfo != null) {
                if (atAdStatusInfo.isReady()) {
                    ATAdInfo atAdInfo = atAdStatusInfo.getATTopAdInfo();
                    if (atAdInfo != null) {
                        hzAdInfo = new HzAdInfo(placementId, adType);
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
                    }
                }
            }
        }
        return hzAdInfo;
    }
}
