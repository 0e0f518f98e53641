/*
 * Turns a native-ad SDK request into the app's feed-ad callbacks. The constructor builds one
 * ATNative with default 360x120 local extras and two SDK listeners. Load results become
 * FeedAdListener2 calls carrying a single TopOnFeedAd2 wrapped around the shared adView.
 * Per-source attempt, fill and failure events become AdSourceListener2 calls with a filled record
 * and a typed error. Callers set the listener, and optionally the source listener, size and max
 * height, then call load. getAdInfo reads the SDK's cached top ad to describe it without loading.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Size;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.hz.ad.sdk.type.HZAdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopOnFeedAd extends AbstractBannerAdapter implements AdLoader3 {
    public String logPrefix = "topon[feed] ===>";
    public Context context;
    public Size adSize;
    /**
     * Created once in the constructor and handed to every loaded ad, so it backs one displayed ad
     * at a time; the load callback will not reuse it while it still has a parent.
     */
    public final ATNativeAdView adView;
    public ATNative atNative;
    public FeedAdListener2 listener;
    public AdSourceListener2 adSourceListener;

    /**
     * Zero until setMaxHeight is called; it is read when the load callback runs and passed to each
     * TopOnFeedAd2, so setting it any time before the ad arrives takes effect.
     */
    public int maxHeight;

    /**
     * super receives the feed type's index; placementId is also used below to create the SDK
     * object.
     */
    public TopOnFeedAd(Context context, String placementId, String scenario) {
        super(placementId, HZAdType.FEED.indexOf(), scenario);
        this.context = context;
        // Default request size, 360 by 120, sent as local extras below and mirrored in adSize;
        // setSize replaces both.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", 360);
        localExtra.put("key_height", 120);
        adSize = new Size(360, 120);
        this.adView = new ATNativeAdView(context);
        // Both callbacks use the listener field without a null check, so setListener must be
        // called before load or a result will throw NullPointerException.
        atNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                HzLogger.logDebug("TopOnFeedAd", "[onNativeAdLoaded] ");
                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd != null) {
                    adView.removeAllViews();
                    if (adView != null) {
                        // A view still attached to a layout, such as the previous ad's, is not
                        // reused; the load is reported as failed instead.
                        if (adView.getParent() == null) {
                            List<AdItem2> adItemList = new ArrayList<>();
                            // The feed listener always receives a one-item list here; adInfo is
                            // inherited from the superclass.
                            adItemList.add(new TopOnFeedAd2(nativeAd, adView, adInfo, maxHeight));
                            listener.onAdLoaded(adItemList);
                        } else {
                            listener.onAdLoadFail(new AdErrorInfo("", "anyThinkNativeAdView getParent is not empty", "", ""));
                        }
                    } else {
                        listener.onAdLoadFail(new AdErrorInfo("", "anyThinkNativeAdView  is null ", "", ""));
                    }
                } else {
                    listener.onAdLoadFail(new AdErrorInfo("", "nativeAd is null", "", ""));
                }

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                HzLogger.logDebug("TopOnFeedAd", "[onNativeAdLoadFail] " + adError.getPlatformMSG());
                // Copies the SDK error's code, description, platform code and platform message
                // into AdErrorInfo in that order.
                listener.onAdLoadFail(new AdErrorInfo(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG()));
            }
        });
        atNative.setLocalExtra(localExtra);
        // Each callback forwards only once a source listener has been set, and merges the
        // request's adInfo with the per-source atAdInfo through AdInfoFactory.fillAdRecord.
        atNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(adInfo, atAdInfo));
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
                    // Load failures are typed by code: "4001" gives error type 2 and any other
                    // code, say "3001", gives 3; bidding failures below use 1.
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(),
                            adError.getDesc(),
                            adError.getPlatformCode(),
                            adError.getPlatformMSG());
                    // code "4001" gets its own error type
                    if ("4001".equals(adError.getCode())) {
                        errorInfo.setErrorType(2);
                    } else {
                        errorInfo.setErrorType(3);
                    }
                    adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errorInfo);
                }
            }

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
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(),
                            adError.getDesc(),
                            adError.getPlatformCode(),
                            adError.getPlatformMSG());
                    // Type 1 whatever the SDK code is, so bidding failures stay apart from load
                    // failures typed 2 or 3.
                    errorInfo.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(adInfo, atAdInfo), errorInfo);
                }
            }
        });
    }

    @Override
    public void setMaxWidth(int maxWidth) {
    }

    @Override
    public void setSize(int width, int height) {
        // A fresh map, so the constructor's defaults are dropped; it reuses the same width and
        // height keys and adds the dm_ entries. Call before load so the request carries them.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);
        localExtra.put("dm_request_id", "");
        localExtra.put("dm_is_can_get_android_id", true);
        localExtra.put("dm_set_android_id", "");
        localExtra.put("dm_is_can_get_oaid", false);
        localExtra.put("dm_set_oaid", AdUserConfig.getDeviceModelName());
        atNative.setLocalExtra(localExtra);
        adSize = new Size(width, height);
        atNative.setLocalExtra(localExtra);
    }

    @Override
    public void load() {
        // Starts a request; its outcome comes through the callbacks registered in the constructor,
        // not from this call.
        atNative.makeAdRequest();
    }

    @Override
    public void setAdSourceListener(AdSourceListener adSourceListener) {
        // A listener that is not an AdSourceListener2, or null, is ignored and leaves any earlier
        // listener in place.
        if (adSourceListener instanceof AdSourceListener2) {
            this.adSourceListener = (AdSourceListener2) adSourceListener;
        }
    }

    @Override
    public void setListener(FeedAdListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public HzAdInfo getAdInfo() {
        // Returns null unless the SDK reports a ready ad with top ad info; otherwise builds a new
        // HzAdInfo from that cached ad without issuing a request.
        if (atNative != null) {
            ATAdStatusInfo atAdStatusInfo = atNative.checkAdStatus();
            if (atAdStatusInfo != null) {
                if (atAdStatusInfo.isReady()) {
                    ATAdInfo atTopAdInfo = atAdStatusInfo.getATTopAdInfo();
                    if (atTopAdInfo != null) {
                        HzAdInfo adRequestInfo = new HzAdInfo(placementId, adType);
                        // The eCPM number is stored in its string form, so 12.5 becomes "12.5".
                        adRequestInfo.setEcpm(String.valueOf(atTopAdInfo.getEcpm()));
                        adRequestInfo.setNetworkPlacementId(atTopAdInfo.getNetworkPlacementId());
                        // Keeps both the raw firm id and the network type mapped from it.
                        adRequestInfo.setNetworkType(NetworkFirmMapper.toNetworkType(atTopAdInfo.getNetworkFirmId()));
                        adRequestInfo.setNetworkFirmId(atTopAdInfo.getNetworkFirmId());
                        adRequestInfo.setShowId(atTopAdInfo.getShowId());
                        adRequestInfo.setAdSourceId(atTopAdInfo.getAdsourceId());
                        adRequestInfo.setAdSourceIndex(atTopAdInfo.getAdsourceIndex());
                        adRequestInfo.setCustomRule(atTopAdInfo.getCustomRule());
                        // A missing map, or a missing key, gives a null request id and an expiry
                        // of 0.
                        if (atTopAdInfo.getExtInfoMap() != null) {
                            // A value of the wrong type throws ClassCastException, which is
                            // printed; fields later in this block are then left unset, but the
                            // segment and A/B test ids below are still filled.
                            try {
                                if (atTopAdInfo.getExtInfoMap().get("request_id") != null) {
                                    adRequestInfo.setRequestId((String) atTopAdInfo.getExtInfoMap().get("request_id"));
                                } else {
                                    adRequestInfo.setRequestId(null);
                                }
                                if (atTopAdInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                    adRequestInfo.setExpireTimestamp((Long) atTopAdInfo.getExtInfoMap().get("expireTimestamp"));
                                } else {
                                    adRequestInfo.setExpireTimestamp(0L);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            adRequestInfo.setRequestId(null);
                            adRequestInfo.setExpireTimestamp(0L);
                        }
                        adRequestInfo.setSegmentId(atTopAdInfo.getSegmentId());
                        adRequestInfo.setABTestId(atTopAdInfo.getABTestId());

                        return adRequestInfo;
                    }
                }
            }
        }
        return null;
    }
}
