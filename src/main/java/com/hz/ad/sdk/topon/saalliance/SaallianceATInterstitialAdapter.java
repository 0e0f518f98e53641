/*
 * Adapts the network's interstitial ads to the mediation framework's custom interstitial adapter,
 * for both normal loads and client-side bidding. loadCustomNetworkAd reads appId and posId from
 * the server extras. It then initializes the SDK on the main thread and starts the load through a
 * class-wide synchronized entry point. The AdListener inner class stores the loaded interstitial
 * and reports either a bid, with a SaallianceATBiddingNotice bound to the ad object, or a cache
 * load. It also forwards show, click, dismiss and error callbacks to the impression listener.
 * onAdLoadError routes failures the same way, based on isC2SBidding. show uses the ad object kept
 * from the load, and destory stops and releases both objects.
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
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.hz.lib.xutil.app.AppUtils;

import java.util.Map;

public class SaallianceATInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Held from the last load; startLoadAdForInterstitial casts it to Activity.
     */
    private Context context;
    private String placementId = "";
    private static final String Tag = "SaallianceATInterstitialAdapter";
    private ATBiddingListener biddingListener;
    String bidToken = "";

    /**
     * Set by startBiddingRequest and never reset; it decides whether load results go to
     * biddingListener or mLoadListener.
     */
    private volatile boolean isC2SBidding = false;
    /**
     * Created for each load; it shows the ad and is passed to the bidding notice.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set by the load callback; its presence is what isAdReady reports.
     */
    private SAInterstitialAd  interstitialAd;

    @Override
    public String getNetworkName() {
        return "Saallliance";
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener bidRequestInfoListener) {
        // Bid request info is not provided; only a log line is written.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = context;
        String appId = ATInitMediation.getStringFromMap(serverExtra, "appId");
        placementId = ATInitMediation.getStringFromMap(serverExtra, "posId");
        bidToken = ATInitMediation.getStringFromMap(serverExtra, "payload");

        // Both ids must be non-empty, otherwise the failure is reported at once without touching
        // the SDK.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SAAllianceAdInitParams initParams =
                                new SAAllianceAdInitParams.Builder()
                                        .setDebug(AppUtils.isAppDebug())
                                        .build();
                        // The SDK is initialized on every load, on the main thread, just before
                        // the ad request.
                        SAAllianceAdSdk.init(appId, context, initParams);

                        loadAd(SaallianceATInterstitialAdapter.this);
                    } catch (Throwable e) {
                        onAdLoadError("", e.getMessage());
                    }
                }
            });
        } else {
            onAdLoadError("", "appId、posId could not be null.");
        }
    }

    @Override
    public void destory() {
        // The ad object is told its activity stopped before release, and the interstitial is
        // destroyed, so both become null and isAdReady returns false.
        if (saAllianceAd != null) {
            saAllianceAd.onActivityStop();
            saAllianceAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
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
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    /**
     * Static and synchronized, so loads from all instances of this adapter run one at a time on
     * the class lock.
     */
    public static synchronized void loadAd(SaallianceATInterstitialAdapter adapter) {
        adapter.startLoadAdForInterstitial();
    }

    private void startLoadAdForInterstitial() {
        SAAllianceAdParams saAdParams = new SAAllianceAdParams();
        saAdParams.setPosId(placementId);
        // Ads are requested muted.
        saAdParams.setMute(true);
        saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) this.context);
        AdListener interstitialAdListener = new AdListener();
        saAllianceAd.loadSAInterstitialAd(saAdParams, interstitialAdListener);
    }

    /**
     * In bidding mode only the message reaches the bidding listener, as a failed bid; the error
     * code is used only for the normal load listener.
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
    public void show(Activity activity) {
        try {
            // Showing goes through the ad object from the last load; if it is null, nothing is
            // shown.
            if (saAllianceAd != null) {
                saAllianceAd.showInterstitial(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The listener and flag must be set before the load so that its callbacks report a bid.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    public class AdListener implements SAInterstitialAdLoadListener {

        @Override
        public void onInterstitialAdLoad(SAInterstitialAd interstitialAd) {
            // The interstitial is stored before any report, so isAdReady is already true when the
            // listener hears of it.
            SaallianceATInterstitialAdapter.this.interstitialAd = interstitialAd;
            if (isC2SBidding && SaallianceATInterstitialAdapter.this.interstitialAd != null) {
                String eCPM = interstitialAd.getECPM();
                // The eCPM string is parsed as a double in RMB cents; for example, "85" gives an
                // 85.0 bid, with the current time as token and a notice tied to this load's ad
                // object.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(eCPM), System.currentTimeMillis() + "" , new SaallianceATBiddingNotice(saAllianceAd), ATAdConst.CURRENCY.RMB_CENT), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
            if (interstitialAd != null) {
                interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                    // A show event reports both video start and ad show.
                    public void onAdShow() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoStart();
                            mImpressListener.onInterstitialAdShow();
                        }
                    }

                    // Skipping is not forwarded.
                    public void onSkippedVideo() {

                    }

                    public void onAdDismiss() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClose();
                        }
                    }

                    public void onAdClick() {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdClicked();
                        }
                    }

                    // An error at show time is reported to the impression listener.
                    public void onAdError(int errorCode, String errorMsg) {
                        if (mImpressListener != null) {
                            mImpressListener.onInterstitialAdVideoError(String.valueOf(errorCode), errorMsg);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Load errors from the SDK take the same bidding or load-listener route, with the
            // numeric code turned into a string.
            onAdLoadError(String.valueOf(errorCode), errorMsg);
        }

        @Override
        public void onResourceLoad() {

        }
    }
}
