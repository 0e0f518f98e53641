/*
 * Connects the UBiX interstitial SDK to the AnyThink custom interstitial adapter API, for normal
 * loads and for client-side bidding. loadCustomNetworkAd checks appId and posId from serverInfo.
 * It then posts SDK init and the load to the main thread, where a new interstitial manager is
 * created with the inner AdListener. The isC2SBidding flag set by startBiddingRequest sends load
 * results either to the bidding listener or to mLoadListener. Exposure, show failure, close and
 * click events go to mImpressListener. show, isAdReady and destory all work on the stored manager.
 */
package com.hz.ad.sdk.topon.ubix;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXInitManger;
import com.evvolin.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.evvolin.ssp.open.interstitial.UBiXInterstitialManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;

import java.util.Map;

public class UbixATInterstitialAdapter extends CustomInterstitialAdapter {
    String bidToken = "";
    private static final String Tag = UbixATInterstitialAdapter.class.getSimpleName();
    private Context context;
    private UBiXInterstitialManager interstitialManager;

    private ATBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest and never cleared, so every later result of this instance
     * takes the bidding path.
     */
    private volatile boolean isC2SBidding = false; //请求价格
    private String placementId = "";//"posId广告id"

    /**
     * Holds the class lock, so load starts from several interstitial adapter instances do not
     * overlap.
     */
    public static synchronized void loadAd(final UbixATInterstitialAdapter adapter) {
        adapter.startLoadAdForInterstitial();
    }

    /**
     * Each load replaces the manager field with a new one; the listener's price lookup, show and
     * isAdReady use whichever manager is stored at that moment.
     */
    private void startLoadAdForInterstitial() {

        interstitialManager = UBiXAdManager.createInterstitialAd();
        AdListener adListener = new AdListener();
        interstitialManager.loadInterstitialAd(context, placementId, adListener);
        interstitialManager.loadAd();
    }

    /**
     * Shows the loaded ad in the given activity. With no manager it does nothing, and any
     * Exception from the SDK is printed rather than passed to a listener.
     */
    @Override
    public void show(Activity activity) {
        try {
            if (interstitialManager != null) {
                interstitialManager.showAd(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getNetworkName() {
        return "UBix";
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // Kept for startLoadAdForInterstitial, which runs later on the main thread, and for
        // getNetworkSDKVersion.
        this.context = context;
        final String appId = ATInitMediation.getStringFromMap(serverInfo, "appId");
        placementId = ATInitMediation.getStringFromMap(serverInfo, "posId");
        bidToken = ATInitMediation.getStringFromMap(serverInfo, "payload");
        // Checked before posting, so missing ids fail at once on the calling thread with an empty
        // error code.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }
        // Init and load both run later on the main thread, so this method returns before any SDK
        // call. A Throwable thrown there becomes a load error with an empty code and a possibly
        // null message.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UbixUtil.initSdk(context, appId);
                    loadAd(UbixATInterstitialAdapter.this);
                } catch (Throwable displayExceptionInfo) {
                    onAdLoadError("", displayExceptionInfo.getMessage());
                }
            }
        });
    }

    //广告加载失败回调
    public void onAdLoadError(String errorCode, String errorMsg) {
        // Routes by mode: bidding failures keep only the message and pass no cached ad, while
        // normal loads receive code and message. Nothing is reported when the chosen listener is
        // null.
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorMsg);
            }
        }

    }

    @Override
    public void destory() {
        // Destroys the SDK manager and drops it, which makes isAdReady false and show a no-op.
        if (interstitialManager != null) {
            interstitialManager.destroy();
            interstitialManager = null;
        }

    }

    @Override
    public String getNetworkSDKVersion() {
        // Uses the context saved by the latest load call.
        return UBiXInitManger.getInstance(context).getSdkVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        // Readiness is the manager's own validity check, so it needs an earlier load that created
        // a manager.
        return interstitialManager != null && interstitialManager.isValid();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener listener) {
        // Listener and flag are set first so that any failure inside loadCustomNetworkAd,
        // including the synchronous empty-id one, reports as a bid result. Returns true whatever
        // happens next.
        this.biddingListener = listener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener listener) {
        // Only writes an error log; the listener gets no callback here.
        Log.e(getNetworkName(), "not support"); //暂不支持预加载的形式
    }


    public class AdListener implements UBiXInterstitialAdListener {

        @Override
        public void onAdLoadSucceed() {
            // In bidding mode the manager's price, e.g. 120, is sent as 120.0 RMB cents with a
            // millisecond timestamp as token and no cached ad object. Otherwise, or once destory
            // has cleared the manager, the normal listener is told the ad is cached.
            if (isC2SBidding && interstitialManager != null) {
                long price = interstitialManager.getPrice();
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(String.valueOf(price)), System.currentTimeMillis() + "", new UbixATBiddingNotice(), ATAdConst.CURRENCY.RMB_CENT), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(AdError adError) {
            // Converts the SDK's numeric code to a string and lets onAdLoadError pick the
            // listener.
            onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }

        @Override
        public void onAdExposed() {
            if (mImpressListener != null) {
                // One exposure is reported as both video start and show, in that order.
                mImpressListener.onInterstitialAdVideoStart();
                mImpressListener.onInterstitialAdShow();

            }
        }

        @Override
        public void onAdExposeFailed(AdError adError) {
            // Show failures go to the impression listener, since loading already succeeded.
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
            }
        }

        @Override
        public void onAdClosed() {
            if (mImpressListener != null) {
                // Close and click are forwarded only when an impression listener is present.
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onAdClicked() {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }

        }
    }


}
