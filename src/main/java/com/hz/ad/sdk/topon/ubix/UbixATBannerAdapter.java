/*
 * Connects the UBiX banner SDK to the AnyThink custom banner adapter API, for both normal
 * waterfall loads and client-side (C2S) bidding. A load reads appId, posId and payload from
 * serverInfo and calls UbixUtil.initSdk. It then creates a banner manager and starts its request
 * with the inner AdListener. The isC2SBidding flag, which startBiddingRequest sets before it
 * delegates to loadCustomNetworkAd, decides whether load success and failure go to the bidding
 * listener or to mLoadListener. Display events go to mImpressionEventListener. The stored manager
 * is the shared state read by isAdReady, getBannerView and destory.
 */
package com.hz.ad.sdk.topon.ubix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXInitManger;
import com.evvolin.ssp.open.banner.UBiXBannerAdListener;
import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;

import java.util.Map;

public class UbixATBannerAdapter extends CustomBannerAdapter {
    String bidToken = "";
    private static final String Tag = UbixATBannerAdapter.class.getSimpleName();
    private Context context;
    private UBiXBannerManager ubiXBannerManager;

    private ATBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest and never cleared, so once an instance has bid, every later
     * load result from it takes the bidding path.
     */
    private volatile boolean isC2SBidding = false; //请求价格
    private String placementId = "";//"posId广告id"

    /**
     * Static and synchronized, so it holds the class lock: load starts from different banner
     * adapter instances run one at a time, though only the start of the request is serialised, not
     * its callbacks.
     */
    public static synchronized void loadAd(final UbixATBannerAdapter adapter) {
        adapter.startLoadAdForBanner();
    }

    /**
     * Creates a fresh manager for each load and stores it in the field that the listener,
     * isAdReady, getBannerView and destory read. Context, posId and listener are passed in through
     * loadBannerAd before loadAd is called on the same manager.
     */
    private void startLoadAdForBanner() {
        //banner ad
        ubiXBannerManager = UBiXAdManager.createBannerAd();
        AdListener adListener = new AdListener();
        ubiXBannerManager.loadBannerAd(this.context, placementId, adListener);
        ubiXBannerManager.loadAd();
    }

    @Override
    public String getNetworkName() {
        return "UBix";
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // Kept for startLoadAdForBanner and for getNetworkSDKVersion.
        this.context = context;
        final String appId = ATInitMediation.getStringFromMap(serverInfo, "appId");
        placementId = ATInitMediation.getStringFromMap(serverInfo, "posId");
        bidToken = ATInitMediation.getStringFromMap(serverInfo, "payload");

        // Both ids are required; an empty or missing one ends the load here with an empty error
        // code, which in bidding mode becomes a failed bid.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }
        // Unlike the interstitial and native adapters, init and load run directly on the calling
        // thread. Any Throwable, Errors included, becomes a load error with an empty code, and its
        // message may be null.
        try {
            UbixUtil.initSdk(context, appId);
            loadAd(this);
        } catch (Throwable displayExceptionInfo) {
            onAdLoadError("", displayExceptionInfo.getMessage());
        }
    }

    //广告加载失败回调
    public void onAdLoadError(String errorCode, String errorMsg) {
        // A bidding failure carries only the message, drops the code and passes no cached ad,
        // while a normal load gets both code and message. A null listener makes the call a no-op.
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

        // Destroys and clears the manager, so isAdReady returns false afterwards; a second call
        // does nothing because of the null check.
        if (ubiXBannerManager != null) {
            ubiXBannerManager.destroy();
            ubiXBannerManager = null;
        }

    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public View getBannerView() {
        return ubiXBannerManager.getBannerView();
    }

    /**
     * Ready only while a manager exists and has produced a banner view, so it is false before the
     * first load and after destory.
     */
    @Override
    public boolean isAdReady() {
        //判断是否有广告
        return ubiXBannerManager != null && ubiXBannerManager.getBannerView() != null;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Uses the context saved by the latest load call.
        return UBiXInitManger.getInstance(context).getSdkVersion();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener listener) {
        // The listener and flag are set before delegating, so even the early empty-id failure
        // inside loadCustomNetworkAd reaches the bidding listener. Returns true in every case,
        // including when the ids are missing.
        this.biddingListener = listener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener listener) {
        // Only writes an error log; the listener passed in gets no callback from this method.
        Log.e(getNetworkName(), "not support"); //暂不支持预加载的形式
    }
    /**
     * Callbacks from the UBiX banner manager; as an inner class it reads the adapter's fields and
     * listeners directly.
     */
    public class AdListener implements UBiXBannerAdListener {
        @Override
        public void onAdLoadSucceed() {
            // In bidding mode the manager's price is reported, e.g. 150 becomes 150.0 RMB cents,
            // with the current time in milliseconds as the token and a new UbixATBiddingNotice for
            // win and loss notices. No ad object is passed as cache. If destory has already
            // cleared the manager, the success goes to mLoadListener instead.
            if (isC2SBidding && ubiXBannerManager != null) {
                long price = ubiXBannerManager.getPrice();
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(String.valueOf(price)), System.currentTimeMillis() + "", new UbixATBiddingNotice(), ATAdConst.CURRENCY.RMB_CENT), null);
            } else if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(AdError adError) {
            // The SDK's numeric code is turned into a string, e.g. 40001 becomes "40001", and
            // routing is left to onAdLoadError.
            onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }

        @Override
        public void onAdExposed() {
            // Show, close and click events go to the impression listener in either mode, and are
            // dropped when it is null.
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onAdClosed() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }

        }

        @Override
        public void onAdClicked() {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }

        }
    }
}
