/*
 * Adapts the UBiX native express SDK to the AnyThink custom native adapter API, for normal loads
 * and client-side bidding. After the appId and posId check, SDK init and the load are posted to
 * the main thread. There a native express manager requests ads at full parent width with content
 * height. On success each returned NativeExpressAd is wrapped in a UbixNativeAd and kept in
 * nativeAdList, which is rebuilt on every successful load. In bidding mode one bid result goes to
 * the bidding listener with the first wrapped ad as its cache; otherwise all wrapped ads go to
 * mLoadListener.
 */
package com.hz.ad.sdk.topon.ubix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.AdSize;
import com.evvolin.ssp.open.UBiXInitManger;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.nativee.express.NativeExpressAd;
import com.evvolin.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.evvolin.ssp.open.nativee.express.UBiXNativeExpressManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UbixATNativeAdapter extends CustomNativeAdapter {
    String bidToken = "";
    private static final String Tag = UbixATNativeAdapter.class.getSimpleName();
    private Context context;
    private UBiXNativeExpressManager nativeExpressAd;
    /**
     * Filled by AdListener.onAdLoadSucceed and emptied by destory; it holds only the wrapped ads
     * of the latest successful load.
     */
    private List<UbixNativeAd> nativeAdList = new ArrayList<>();
    /*
     * ad size
     * */
    private int width;
    private int height;

    private ATBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest and never cleared; it picks the result path in the listener
     * and is also handed to each UbixNativeAd.
     */
    private volatile boolean isC2SBidding = false; //请求价格
    private String placementId = "";//"posId广告id"

    /**
     * Holds the class lock, so load starts from several native adapter instances run one after
     * another.
     */
    public static synchronized void loadAd(final UbixATNativeAdapter adapter) {
        adapter.startLoadAdForNative();
    }

    private void startLoadAdForNative() {
        // Built from the layout constants, so the requested size follows the container width while
        // the height follows the content.
        AdSize adSize = new AdSize(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        //native ad
        nativeExpressAd = UBiXAdManager.createNativeExpressAd();
        AdListener adListener = new AdListener();
        nativeExpressAd.loadNativeExpressAd(context, placementId, adSize, adListener);
        nativeExpressAd.loadAd();
    }

    @Override
    public String getNetworkName() {
        return "UBix";
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        // Kept for the main-thread load, for each UbixNativeAd wrapper and for
        // getNetworkSDKVersion.
        this.context = context;
        final String appId = ATInitMediation.getStringFromMap(serverInfo, "appId");
        placementId = ATInitMediation.getStringFromMap(serverInfo, "posId");
        bidToken = ATInitMediation.getStringFromMap(serverInfo, "payload");
        width = ATInitMediation.getIntFromMap(localInfo, "key_width");
        height = ATInitMediation.getIntFromMap(localInfo, "key_height");

        // Missing ids fail immediately on the calling thread with an empty error code, before
        // anything is posted.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }
        // Init and load are deferred to the main thread. Any Throwable there becomes a load error
        // with an empty code, and its message may be null.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UbixUtil.initSdk(context, appId);
                    loadAd(UbixATNativeAdapter.this);
                } catch (Throwable displayExceptionInfo) {
                    onAdLoadError("", displayExceptionInfo.getMessage());
                }
            }
        });

    }

    //广告加载失败回调
    public void onAdLoadError(String errorCode, String errorMsg) {
        // In bidding mode only the message reaches the bidding listener, with no cached ad;
        // otherwise mLoadListener gets both code and message.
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
        // Empties nativeAdList and drops the manager reference.
        nativeAdList.clear();
        if (nativeExpressAd != null)
            nativeExpressAd = null;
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBiddingListener listener) {
        // Listener and flag are set before delegating, so every outcome of this load, early
        // failures included, becomes a bid result. Always returns true.
        this.biddingListener = listener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, ATBidRequestInfoListener listener) {
        // Only writes an error log; the listener passed in gets no callback.
        Log.e(getNetworkName(), "not support"); //暂不支持预加载的形式
    }

    /**
     * Receives native express results from the UBiX manager and fills the adapter's shared
     * nativeAdList.
     */
    public class AdListener implements UBiXNativeExpressAdListener {

        @Override
        public void onAdLoadSucceed(List<NativeExpressAd> adInfoList) {

            // The whole list is logged with the JgAdsLog tag before it is checked.
            Log.d("JgAdsLog", "onAdReceive-----" + adInfoList);
            // A null or empty result is reported as a load error.
            if (adInfoList == null || adInfoList.isEmpty()) {
                onAdLoadError("", "ad list is empty.");
                return;
            }
            // Cleared first so ads from an earlier load are not mixed into this result. Each
            // wrapper gets the adapter context and the current bidding flag.
            nativeAdList.clear();
            for (NativeExpressAd ubixNativeAdInfo : adInfoList) {
                UbixNativeAd nativeAd = new UbixNativeAd(context, ubixNativeAdInfo, isC2SBidding);

                nativeAdList.add(nativeAd);
            }
            // toArray fills the pre-sized array and returns it, so array holds every wrapped ad in
            // the order the SDK returned them; only the non-bidding branch uses it.
            UbixNativeAd[] packageAdArray = new UbixNativeAd[nativeAdList.size()];
            UbixNativeAd[] array = nativeAdList.toArray(packageAdArray);
            //如果是竞价
            if (isC2SBidding && nativeExpressAd != null) {
                // In bidding mode the first ad reports its own price in RMB cents, for example 80
                // becomes 80.0, with itself as the cached ad. So one bid gives one bidding result.
                for (UbixNativeAd ubixNativeAd : nativeAdList) {
                    //主动请求价格
                    long price = ubixNativeAd.mNativeExpressAdInfo.getPrice();
                    // The token is the current time in milliseconds, and a fresh
                    // UbixATBiddingNotice receives the win and loss notices. This branch relies on
                    // biddingListener having been set by startBiddingRequest.
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(String.valueOf(price)), System.currentTimeMillis() + "", new UbixATBiddingNotice(), ATAdConst.CURRENCY.RMB_CENT), ubixNativeAd);
                    break;
                }
            } else if (mLoadListener != null) {
                // Outside bidding, or once destory has cleared the manager, every wrapped ad is
                // handed over in one call.
                mLoadListener.onAdCacheLoaded(array);

            }

        }

        @Override
        public void onAdLoadFailed(AdError adError) {
            // Converts the SDK code to a string and lets onAdLoadError choose the bidding or
            // normal listener.
            onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }
    }
}
