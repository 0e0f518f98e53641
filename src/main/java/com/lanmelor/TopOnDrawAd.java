/*
 * Loads a TopOn draw native ad through one ATNative request object and reports the outcome to a
 * ListCallback. The constructor wires two SDK listeners: the network listener turns a loaded ad
 * into a one-item list of NativeAdWrapper, or an AdErrorInfo on failure, while the source-status
 * listener forwards per-source bidding and load events to an optional AdSourceListener2.
 * setListener must be called before load, because the network callbacks call listener without a
 * null check. setAdSize replaces the request extras built in the constructor, and buildAdInfo
 * reads the SDK's ad status to describe the ready ad.
 */
package com.lanmelor;

import android.content.Context;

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

/**
 * 功能描述：TopOn Draw广告加载器.
 */
public class TopOnDrawAd extends AbstractBannerAdapter implements AdLoader2 {

    public ATNative atNative;//TopOn广告Request
    /**
     * Created once and reused by every load; each successful load clears its children before
     * wrapping it again.
     */
    public final ATNativeAdView nativeAdView;

    public ListCallback listener;//广告监听
    /**
     * Stays null unless setAdSourceListener receives an AdSourceListener2; every source-status
     * callback checks it first.
     */
    public AdSourceListener2 adSourceListener;

    public String logPrefix = "topon[draw] ===>";

    /**
     * 广告对象.
     * @param activity 上下文
     * @param placementId 代码位ID
     * @param segmentId 分层id
     */
    public TopOnDrawAd(Context activity, String placementId, String segmentId) {
        super(placementId, HZAdType.DRAW.indexOf(), segmentId);

        Map<String, Object> localExtra = new HashMap<>();
        // Default extras size the ad to the full screen; setAdSize later replaces this whole map.
        localExtra.put("key_width", HzNetworkInfo.getScreenWidth(activity));
        localExtra.put("key_height", HzNetworkInfo.getScreenHeight(activity));
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2); //-2 自适应

        nativeAdView = new ATNativeAdView(activity);

        // The callbacks below run after makeAdRequest and read listener and adSourceListener at
        // that time, so setting them after construction works.
        atNative = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                HzLogger.logDebug("TopOnDrawAd", "[onNativeAdLoaded] ");
                NativeAd ad = atNative.getNativeAd();
                if (ad != null) {

                    // Clears views left from an earlier load, since the same view is handed out
                    // each time.
                    nativeAdView.removeAllViews();

                    if (nativeAdView != null) {
                        // A view still attached to a parent is reported as an error rather than
                        // handed out again.
                        if (nativeAdView.getParent() == null) {

                            List<NativeAdItem> list = new ArrayList<>();
                            // adInfo here is the adapter's own field, read at the moment the ad
                            // loads.
                            list.add(new NativeAdWrapper(ad, nativeAdView, adInfo));

                            listener.onItemsLoaded(list);

                        } else {
                            listener.onError(new AdErrorInfo("", "anyThinkNativeAdView getParent is not empty", "", ""));
                        }
                    } else {
                        listener.onError(new AdErrorInfo("", "anyThinkNativeAdView  is null ", "", ""));
                    }
                } else {
                    listener.onError(new AdErrorInfo("", "nativeAd is null", "", ""));
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                //加载失败回调：错误码和错误消息
                HzLogger.logDebug("TopOnDrawAd", "[onNativeAdLoadFail] " + adError.getPlatformMSG());
                // The SDK's code, description, platform code and platform message are copied into
                // AdErrorInfo in that order.
                listener.onError(new AdErrorInfo(adError.getCode(), adError.getDesc(),
                        adError.getPlatformCode(), adError.getPlatformMSG()));

            }
        });
        atNative.setLocalExtra(localExtra);

        atNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    // Each source event builds its record with AdInfoFactory.fillAdRecord from the
                    // adapter's adInfo and the SDK's per-source ATAdInfo.
                    adSourceListener.onAdSourceBiddingAttempt(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceBiddingFilled(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo info1 = new AdErrorInfo(adError.getCode(), adError.getDesc(),
                            adError.getPlatformCode(), adError.getPlatformMSG());
                    // Bidding failures are tagged error type 1.
                    info1.setErrorType(1);
                    adSourceListener.onAdSourceBiddingFail(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo), info1);
                }
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceAttempt(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                if (adSourceListener != null) {
                    adSourceListener.onAdSourceLoadFilled(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo));
                }
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                if (adSourceListener != null) {
                    AdErrorInfo errorInfo = new AdErrorInfo(adError.getCode(), adError.getDesc(),
                            adError.getPlatformCode(), adError.getPlatformMSG());
                    // Load failures are tagged type 2 when the SDK code is "4001" and type 3 for
                    // any other code, so a code of "2001" gives type 3.
                    if ("4001".equals(adError.getCode())) {
                        errorInfo.setErrorType(2);
                    } else {
                        errorInfo.setErrorType(3);
                    }
                    adSourceListener.onAdSourceLoadFail(AdInfoFactory.fillAdRecord(TopOnDrawAd.this.adInfo, adInfo), errorInfo);
                }
            }
        });
    }

    @Override
    public HzAdInfo buildAdInfo() {
        // Returns null unless atNative exists, the SDK reports a ready ad, and that ad has top ad
        // info; otherwise it copies the ready ad's fields into a new HzAdInfo.
        if (atNative != null) {
            ATAdStatusInfo statusInfo = atNative.checkAdStatus();
            if (statusInfo != null && statusInfo.isReady()) {
                //检查广告的出价、禁投、展示上限、TopOn上的准备状态，根据返回值判断是否可以进行广告加载
                ATAdInfo adInfo = statusInfo.getATTopAdInfo();
                if (adInfo != null) {
                    HzAdInfo info = new HzAdInfo(placementId, adType);
                    // The numeric eCPM is stored in its string form.
                    info.setEcpm(String.valueOf(adInfo.getEcpm()));

                    info.setNetworkPlacementId(adInfo.getNetworkPlacementId());
                    // The firm id is stored both raw and mapped to a network type.
                    info.setNetworkType(NetworkFirmMapper.toNetworkType(adInfo.getNetworkFirmId()));
                    info.setNetworkFirmId(adInfo.getNetworkFirmId());
                    info.setShowId(adInfo.getShowId());
                    info.setAdSourceId(adInfo.getAdsourceId());
                    info.setAdSourceIndex(adInfo.getAdsourceIndex());
                    info.setCustomRule(adInfo.getCustomRule());
                    // Missing entries become a null request id and a zero expiry; a value of the
                    // wrong type throws ClassCastException, which is printed and skips the
                    // remaining ext-map fields, e.g. a non-String request_id leaves the expiry
                    // unset.
                    if (adInfo.getExtInfoMap() != null) {
                        try {
                            if (adInfo.getExtInfoMap().get("request_id") != null) {
                                info.setRequestId(
                                        (String) adInfo.getExtInfoMap().get("request_id"));
                            } else {
                                info.setRequestId(null);
                            }
                            if (adInfo.getExtInfoMap().get("expireTimestamp") != null) {
                                info.setExpireTimestamp(
                                        (Long) adInfo.getExtInfoMap().get("expireTimestamp"));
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
                    info.setSegmentId(adInfo.getSegmentId());
                    info.setABTestId(adInfo.getABTestId());
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void setAdSourceStatus(int status) {
    }

    @Override
    public void setAdSize(int width, int height) {
        //设置TopOn广告View大小.
        Map<String, Object> localExtra = new HashMap<>();
        // Replaces the constructor's extras with a new map in which the given width and height
        // take the place of the screen size, alongside the dm_ keys below.
        localExtra.put("key_width", width); //广告的宽
        localExtra.put("key_height", height); //广告的高
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2); //-2 自适应

        localExtra.put("dm_request_id", "");
        localExtra.put("dm_is_can_get_android_id", true);
        localExtra.put("dm_set_android_id", "");
        localExtra.put("dm_is_can_get_oaid", false);
        localExtra.put("dm_set_oaid", AdUserConfig.getDeviceModelName());

        atNative.setLocalExtra(localExtra);

        //重新设置
        atNative.setLocalExtra(localExtra);
    }

    /**
     * Only starts the request; the result arrives later through the network listener wired in the
     * constructor.
     */
    @Override
    public void load() {
        //准备加载广告
        atNative.makeAdRequest();
    }

    @Override
    public void setAdSourceListener(AdSourceListener l) {
        // Any other listener type is ignored and leaves the previous source listener in place.
        if (l instanceof AdSourceListener2) {
            this.adSourceListener = (AdSourceListener2) l;
        }
    }

    @Override
    public void setListener(ListCallback l) {
        this.listener = l;
    }

}
