/*
 * Wraps the AnyThink SDK's ATBannerView behind the app's BannerAd interface. The constructor sizes
 * the view and registers two SDK listeners. Their callbacks update the inherited ready and loading
 * flags, copy SDK ad details into the shared hzAdInfo record, and forward events to whichever
 * BannerListener or AdSourceListener is set at that moment. Callers attach listeners, call load,
 * and place the view from getBannerView. getReadyAdReport reads the SDK's cached status without
 * touching shared state, and destroy releases the view, after which load can no longer be called.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.hz.ad.sdk.type.HZAdType;

import java.util.HashMap;
import java.util.Map;

public class TopOnBannerAdapter extends AbstractBannerAdapter implements BannerAd {
    /**
     * Read afresh in every callback, so a listener set after construction still gets later events;
     * while it is null those events are dropped, and destroy sets it back to null.
     */
    public BannerListener bannerListener;
    /**
     * Every ad-source status callback checks this for null first, so source-level events are
     * simply discarded until setAdSourceListener is called.
     */
    public AdSourceListener adSourceListener;
    public ATBannerView bannerView;
    public String logTag = "topon[banenr] ===>";
    /**
     * Holds the show id of the last click that did not match; it is written only in
     * onBannerClicked and starts as null.
     */
    public String showId;

    public TopOnBannerAdapter(Activity activity, String uid, String extras) {
        super(activity, uid, HZAdType.BANNER.indexOf(), extras);
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(uid);
        // Width is the full screen width in pixels and height is width divided by 6.4, cast down
        // to an int; for example 1080 px wide gives 1080 / 6.4 = 168.75, so 168 px high.
        int adWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int adHeight = (int) (adWidth / 6.4F);

        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", adWidth);
        localExtras.put("key_height", adHeight);

        // The size goes into the SDK's local extras before any load, so the first request already
        // asks for this width and height; updateBannerSize replaces this map later.
        bannerView.setLocalExtra(localExtras);

        // The view's own layout size matches the requested ad size, so a parent that keeps these
        // params shows the banner at the same size.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(adWidth, adHeight));
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                AdLogger.logDebug(logTag, "[onBannerLoaded]");
                loadingFlag = true;
                if (bannerListener != null) {
                    bannerListener.onBannerLoaded();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                AdLogger.logDebug(logTag, "[onBannerFailed]" + " code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // A failed load clears both inherited flags so the adapter is treated as neither
                // ready nor loading.
                readyFlag = false;
                loadingFlag = false;
                if (bannerListener != null) {
                    bannerListener.onBannerError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onBannerAutoRefreshed]" + " networkType:" + atAdInfo.getAdNetworkType());
                // Each refreshed creative is tracked against the view just as a first impression
                // is in onBannerShow.
                AdTracker.trackAd(bannerView, atAdInfo);
                if (bannerListener != null) {
                    // Metadata is copied only while a banner listener is attached; with none
                    // attached, hzAdInfo keeps the previous ad's values.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setEncEcpmInfo(atAdInfo.getEncEcpmInfo());
                    hzAdInfo.setSecretId(atAdInfo.getSecretId());
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    hzAdInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    hzAdInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    hzAdInfo.setCustomRule(atAdInfo.getCustomRule());
                    //topon requestid
                    if (atAdInfo.getExtInfoMap() != null) {
                        // The casts to String and Long throw ClassCastException if the SDK stores
                        // another type; the catch only logs it, so fields written before the
                        // failing cast stay set.
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                hzAdInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                // Missing keys are reset to null and 0 so that this refresh's
                                // record never carries the request id or expiry of an earlier ad.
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
                    // The listener receives the same hzAdInfo instance it was given in
                    // setListener, now updated in place.
                    bannerListener.onAdInfoUpdated(hzAdInfo);
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                AdLogger.logDebug(logTag, "[onBannerAutoRefreshFail]" + " code:" + adError.getCode() + "   msg:" + adError.getDesc());
                // An auto-refresh failure clears the same flags and reports through the same
                // onBannerError path as a first-load failure.
                readyFlag = false;
                loadingFlag = false;
                if (bannerListener != null) {
                    bannerListener.onBannerError(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
                }
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onBannerClicked]" + " networkType:" + atAdInfo.getAdNetworkType());
                AdLogger.logDebug(logTag, "[onBannerClicked] getShowId:" + showId);
                // A click is forwarded only when its show id equals the stored one. With showId
                // null, a first click on show "A" fails the match, so it calls
                // setLoadingState(false) and stores "A"; a second click on "A" then reaches
                // onBannerClicked.
                if (!TextUtils.isEmpty(atAdInfo.getShowId())) {
                    if (atAdInfo.getShowId().equals(showId)) {
                        if (bannerListener != null) {
                            bannerListener.onBannerClicked();
                        }
                    } else {
                        if (bannerListener != null) {
                            bannerListener.setLoadingState(false);
                        }
                        showId = atAdInfo.getShowId();
                    }
                } else {
                    // A click with an empty or null show id is never forwarded as a click; only
                    // the loading state is cleared.
                    if (bannerListener != null) {
                        bannerListener.setLoadingState(false);
                    }
                }

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onBannerShow]" + " networkType:" + atAdInfo.getAdNetworkType());
                AdTracker.trackAd(bannerView, atAdInfo);
                // Showing consumes the loaded ad, so both flags are cleared before the metadata is
                // copied.
                readyFlag = false;
                loadingFlag = false;
                if (bannerListener != null) {
                    // Unlike the refresh path, this path does not write the encrypted eCPM info or
                    // the secret id, so those keep their last refreshed values.
                    hzAdInfo.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAdInfo.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAdInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atAdInfo.getNetworkFirmId()));
                    hzAdInfo.setNetworkFirmId(atAdInfo.getNetworkFirmId());
                    hzAdInfo.setShowId(atAdInfo.getShowId());
                    hzAdInfo.setAdSourceId(atAdInfo.getAdsourceId());
                    hzAdInfo.setAdSourceIndex(atAdInfo.getAdsourceIndex());
                    hzAdInfo.setCustomRule(atAdInfo.getCustomRule());
                    //topon requestid
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            // There are no else branches here: a missing request_id or
                            // expireTimestamp leaves the previous ad's value in hzAdInfo, unlike
                            // the refresh path, which resets them.
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                hzAdInfo.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            }

                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                hzAdInfo.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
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
                    bannerListener.onAdInfoUpdated(hzAdInfo);
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                AdLogger.logDebug(logTag, "[onBannerClose]" + " networkType:" + atAdInfo.getAdNetworkType());

                // Closing only notifies the listener; the flags and the view are left unchanged.
                if (bannerListener != null) {
                    bannerListener.onBannerClose();
                }
            }

            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean success) {
                // Deeplink results are only logged, and download confirmations below are only
                // logged and never answered.
                AdLogger.logDebug(logTag, "[onDeeplinkCallback]" + " isRefresh:" + isRefresh + "  isSuccess:" + success + " networkType:" + atAdInfo.getAdNetworkType());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                AdLogger.logDebug(logTag, "[onDownloadConfirm]" + " networkType:" + atAdInfo.getAdNetworkType());
            }
        });

        // Each source callback builds its record with AdInfoFactory.fillAdRecord from the shared
        // hzAdInfo and the source's ATAdInfo, then forwards it.
        bannerView.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are always tagged error type 1, which keeps them apart from
                    // the load failures below.
                    adErrorInfo.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo), adErrorInfo);
                }
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo adErrorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
                    // Load failures whose code is the string "4001" get type 2 and all others get
                    // type 3; calling equals on the literal also handles a null code without
                    // throwing.
                    if ("4001".equals(adError.getCode())) {
                        adErrorInfo.setErrorType(2);
                    } else {
                        adErrorInfo.setErrorType(3);
                    }
                    adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(hzAdInfo, atAdInfo), adErrorInfo);
                }
            }
        });

    }

    @Override
    public void updateBannerSize(int width, int height) {
        // A new map replaces the extras rather than merging with them, so width and height must be
        // given again, and the constructor's values are lost.
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", width);
        localExtras.put("key_height", height);
        localExtras.put("dm_request_id", "");
        localExtras.put("dm_is_can_get_android_id", true);
        localExtras.put("dm_set_android_id","");
        localExtras.put("dm_is_can_get_oaid",false);
        localExtras.put("dm_set_oaid",AdUserConfig.getDeviceModelName());
        bannerView.setLocalExtra(localExtras);
    }

    @Override
    public HzAdInfo getReadyAdReport() {
        if (bannerView != null) {
            // Readiness comes from the SDK's cached status, not from readyFlag, so the answer does
            // not depend on which callbacks have fired.
            ATAdStatusInfo statusInfo = bannerView.checkAdStatus();
            if (statusInfo != null && statusInfo.isReady()) {
                ATAdInfo atAdInfo = statusInfo.getATTopAdInfo();
                if (atAdInfo != null) {
                    // A fresh HzAdInfo is built from the inherited placementId and adType, so
                    // reporting on a ready ad never changes the shared hzAdInfo that listeners
                    // hold.
                    HzAdInfo hzAd = new HzAdInfo(placementId, adType);
                    hzAd.setEcpm(String.valueOf(atAdInfo.getEcpm()));
                    hzAd.setNetworkPlacementId(atAdInfo.getNetworkPlacementId());
                    hzAd.setNetworkType(NetworkFirmMapper.toNetworkType((atAdInfo.getNetworkFirmId())));
                    hzAd.setNetworkFirmId((atAdInfo.getNetworkFirmId()));
                    hzAd.setShowId((atAdInfo.getShowId()));
                    hzAd.setAdSourceId((atAdInfo.getAdsourceId()));
                    hzAd.setAdSourceIndex((atAdInfo.getAdsourceIndex()));
                    hzAd.setCustomRule(atAdInfo.getCustomRule());
                    //topon requestid
                    if (atAdInfo.getExtInfoMap() != null) {
                        try {
                            if (atAdInfo.getExtInfoMap().get("request_id") != null) {
                                hzAd.setRequestId((String) atAdInfo.getExtInfoMap().get("request_id"));
                            } else {
                                hzAd.setRequestId(null);
                            }

                            if (atAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                hzAd.setExpireTimestamp((Long) atAdInfo.getExtInfoMap().get("expireTimestamp"));
                            } else {
                                hzAd.setExpireTimestamp(0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        hzAd.setRequestId(null);
                        hzAd.setExpireTimestamp(0L);
                    }

                    hzAd.setSegmentId(atAdInfo.getSegmentId());
                    hzAd.setABTestId(atAdInfo.getABTestId());
                    return hzAd;
                }
            }
        }
        // Returns null when the view was destroyed, the SDK reports no ready ad, or the status has
        // no top ad info.
        return null;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK view; the null check lets destroy run
        // twice without failing.
        super.destroy();
        if (null != bannerView) bannerView.destroy();
        readyFlag = false;
        // With the view nulled, getBannerView returns null and load would throw a
        // NullPointerException, so the adapter cannot be reused after destroy.
        bannerView = null;
        bannerListener = null;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void setAdSourceListener(AdSourceListener adSourceListener) {
        this.adSourceListener = adSourceListener;
    }


    @Override
    public void load() {
        // Each result comes back asynchronously through the banner and ad-source listeners
        // registered in the constructor.
        bannerView.loadAd();
    }

    @Override
    public void setListener(final BannerListener listener) {
        this.bannerListener = listener;
        // The listener must not be null because it is dereferenced here; it gets the shared
        // hzAdInfo that the show and refresh callbacks later update in place.
        listener.setAdInfo(hzAdInfo);
    }
}
