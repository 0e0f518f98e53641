/*
 * Adapts the network's express feed ads to the mediation framework's custom native adapter, for
 * both normal loads and client-side bidding. A load reads appId and posId from the server extras
 * and the accepted image size from the local extras. It then initializes the SDK on the main
 * thread and requests feed ads through a class-wide synchronized entry point. AdListener wraps
 * each returned ad in a SaallianceNativeAd and stores the wrappers in nativeAdList. In bidding
 * mode it reports one bid for the first ad with a SaallianceATBiddingNotice; otherwise it hands
 * every wrapper to the load listener. Failures are routed by isC2SBidding through onAdLoadError.
 */
package com.hz.ad.sdk.topon.saalliance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaallianceATNativeAdapter extends CustomNativeAdapter {

    private static final String Tag = "SaallianceATNativeAdapter";

    private Context context;
    private String placementId = "";
    private ATBiddingListener biddingListener;
    /**
     * Rebuilt on each successful load and cleared by destory.
     */
    private List<SaallianceNativeAd> nativeAdList = new ArrayList<>();
    /**
     * Taken from the local extras and passed as the accepted image size.
     */
    private int width, height;

    String bidToken = "";
    /**
     * Set by startBiddingRequest and never reset on this instance.
     */
    private volatile boolean isC2SBidding = false;
    private SAAllianceAd saAllianceAd;

    @Override
    public void destory() {
        // The wrappers are dropped and the ad object is told its activity stopped before it is
        // released.
        nativeAdList.clear();
        if (saAllianceAd != null) {
            saAllianceAd.onActivityStop();
            saAllianceAd = null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener bidRequestInfoListener) {
        // Bid request info is not provided; only a log line is written.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkName() {
        return "Saalliance";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = context;
        String appId = ATInitMediation.getStringFromMap(serverExtra, "appId");
        placementId = ATInitMediation.getStringFromMap(serverExtra, "posId");
        bidToken = ATInitMediation.getStringFromMap(serverExtra, "payload");

        width = ATInitMediation.getIntFromMap(localExtra, "key_width");
        height = ATInitMediation.getIntFromMap(localExtra, "key_height");

        // Both ids must be non-empty; otherwise the failure is reported without starting the SDK.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SAAllianceAdInitParams initParams =
                                new SAAllianceAdInitParams.Builder()
                                        .setDebug(AppUtils.isAppDebug())
                                        .build();
                        // The SDK is initialized on every load, on the main thread; any Throwable
                        // here or in the load becomes a load error.
                        SAAllianceAdSdk.init(appId, context, initParams);

                        loadAd(SaallianceATNativeAdapter.this);
                    } catch (Throwable e) {
                        onAdLoadError("", e.getMessage());
                    }
                }
            });
        } else {
            onAdLoadError("", "appId、posId could not be null.");
        }
    }

    /**
     * Static and synchronized, so loads from all instances of this adapter run one at a time on
     * the class lock.
     */
    public static synchronized void loadAd(SaallianceATNativeAdapter adapter) {
        adapter.startLoadAdForNative();
    }

    private void startLoadAdForNative() {
        SAAllianceAdParams saAdParams = new SAAllianceAdParams();
        saAdParams.setPosId(placementId);
        saAdParams.setMute(true);
        saAdParams.setImageAcceptedWidth(width);
        saAdParams.setImageAcceptedHeight(height);
        // Unlike the interstitial adapter, a non-Activity context falls back to the current
        // Activity tracked by XUtil.
        Activity activity = (context instanceof Activity) ?
                (Activity) context : XUtil.getActivityLifecycleHelper().getCurrentActivity();
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        AdListener nativeAdListener = new AdListener();
        // The second argument is passed as null.
        saAllianceAd.loadSAExpressFeedAd(saAdParams, null, nativeAdListener);
    }

    /**
     * Bidding failures carry only the message; the error code reaches only the normal load
     * listener.
     */
    public void onAdLoadError(String errorCode, String msg) {

        if (isC2SBidding) {
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, msg);
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        // Set before the load so that its callback reports a bid instead of a cache load.
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    public class AdListener implements SAExpressFeedAdLoadListener {

        @Override
        public void onExpressFeedAdLoad(List<SAExpressFeedAd> adList) {
            Log.d("JgAdsLog", "onAdReceive-----" + adList);
            // A null or empty list is reported as a load error.
            if (adList == null || adList.size() == 0) {
                onAdLoadError("", "ad list is empty.");
                return;
            }
            // Ads from any earlier load are discarded before the new ones are wrapped.
            nativeAdList.clear();
            for (SAExpressFeedAd ad : adList) {
                // Each wrapper gets the bidding flag that is current when the ads arrive.
                nativeAdList.add(new SaallianceNativeAd(context, ad, isC2SBidding));
            }
            SaallianceNativeAd[] nativeAdArr = new SaallianceNativeAd[nativeAdList.size()];
            SaallianceNativeAd[] arrays = nativeAdList.toArray(nativeAdArr);
            // The first ad gives the one bidding result, with the wrapper passed as the cached ad
            // and a notice bound to the one ad object. Example: eCPMs "120" and "95" give one
            // result, 120.0 RMB cents.
            if (isC2SBidding && saAllianceAd != null) {
                for (SaallianceNativeAd infoBean : nativeAdList) {
                    String eCPM = infoBean.mNativeExpressAdInfo.getECPM();
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            Double.parseDouble(eCPM), System.currentTimeMillis() + "" ,
                            new SaallianceATBiddingNotice(saAllianceAd), ATAdConst.CURRENCY.RMB_CENT), infoBean);
                    break;
                }
            } else {
                if (mLoadListener != null) {
                    // Outside bidding, every wrapper in the list is delivered in one call.
                    mLoadListener.onAdCacheLoaded(arrays);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // SDK load errors take the same route as local failures, with the code as a string.
            onAdLoadError(String.valueOf(errorCode), errorMsg);
        }

        @Override
        public void onResourceLoad() {
        }
    }
}
