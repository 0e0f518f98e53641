/*
 * Adapts a splash ad network SDK to the mediation framework's custom splash adapter contract. A
 * load first checks that the context is an Activity and that app id, app key and code id are set.
 * It then initializes through MgInitManager and, in that callback, requests a splash ad sized from
 * the local extras. The loaded ad is kept in mMobiSplashAd, but success is only reported once
 * rendering succeeds: to the bidding listener when startBiddingRequest began the load, otherwise
 * to the load listener. show then routes the ad's screen callbacks to the impression listener and
 * puts the ad's view into the caller's container.
 */
package com.hz.ad.sdk.topon.mg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.lanmelor.HzLogger;
import com.lanmelor.main.LanmeLorFactory;
import com.lanmelor.main.LanmeLorInit;
import com.lanmelor.main.LanmeLorNative;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorSplashAd;
import com.lanmelor.main.showback.SplashScreenListener;

import java.util.Map;

public class MgSplashAdapter extends CustomSplashAdapter {

    /**
     * Set only by startBiddingRequest and never reset, so every later render success on this
     * instance goes to the bidding listener.
     */
    private boolean isC2SBidding = false;
    private String codeId;
    private LanmeLorNative lanmeLorNative;
    /**
     * Null until onAdSplashLoad delivers the ad, and null again after destory; isAdReady and show
     * both depend on it.
     */
    private LanmeLorSplashAd mMobiSplashAd;
    private ATBiddingListener mATBiddingListener;

    @Override
    public void destory() {
        // Only the reference is dropped, which is enough to make isAdReady return false.
        mMobiSplashAd = null;
    }

    @Override
    public String getNetworkName() {
        return "MG";
    }

    @Override
    public String getNetworkPlacementId() {
        return codeId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return LanmeLorInit.getInstance().getSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        return mMobiSplashAd != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // A non-Activity context ends the load at once with an empty error code, before any SDK
        // setup.
        if (!(context instanceof Activity)) {
            notifyATLoadFail("", "OpenAD: context must be activity");
            return;
        }

        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        String appKey = ATInitMediation.getStringFromMap(serverExtra, "app_key");
        int keyWidth = ATInitMediation.getIntFromMap(localExtra, "key_width");
        int keyHeight = ATInitMediation.getIntFromMap(localExtra, "key_height");
        codeId = ATInitMediation.getStringFromMap(serverExtra, "code_id");
        HzLogger.log("initSDK====================" + codeId);

        // If any of the three ids is empty the load fails before the SDK is initialized.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(codeId)) {
            notifyATLoadFail("", "app_id or app_key is empty!");
            return;
        }
        
        // Everything in this callback needs the SDK initialized, so the ad request is only built
        // after MgInitManager signals completion.
        MgInitManager.init(context, appId, appKey, () -> {

            lanmeLorNative = LanmeLorFactory.get().createLanmeLorAdNative();
            LanmeLorAD ad = new LanmeLorAD.Builder()
                    .setWidth(keyWidth)
                    .setHeight(keyHeight)
                    .setCodeId(codeId)
                    .setView(new FrameLayout(context))
                    .build();

            // Load and render are separate callbacks: the ad is stored on load, and success is
            // only reported after a successful render.
            lanmeLorNative.onCreateLanmeLorAdSplash(context, ad, new LanmeLorNative.LanmeLorSplashListener() {

                @Override
                public void onAdSplashLoad(LanmeLorSplashAd ad) {

                    mMobiSplashAd = ad;
                }

                @Override
                public void onError(int code, String msg) {

                    notifyATLoadFail(code + "", msg);
                    HzLogger.log("onError====================" + msg);
                }

                @Override
                public void onRanderFailed() {

                    // A render failure has no code from the SDK, so the fixed code "9999" is
                    // reported.
                    notifyATLoadFail("9999", "onRanderFailed: ");
                    HzLogger.log("onRanderFailed====================");
                }

                @Override
                public void onRanderSuccess() {

                    // Without a stored ad there is no eCPM to report, so a render success that
                    // arrives before the load callback is ignored.
                    if (mMobiSplashAd == null) {
                        return;
                    }
                    // The integer eCPM is used directly as the bid price in RMB cents; for
                    // example, 150 becomes a 150-cent bid.
                    int ecpm = mMobiSplashAd.getEcpm();
                    if (isC2SBidding) {

                        // The current time in milliseconds serves as the bid token; no bidding
                        // notice and no cached ad object are passed.
                        runOnNetworkRequestThread(() -> {
                            try {
                                if (mATBiddingListener != null) {
                                    mATBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, System.currentTimeMillis() + "",null, ATAdConst.CURRENCY.RMB_CENT),null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    } else if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }

                    HzLogger.log("onRanderSuccess====================");
                }
            });
        });
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {

        // Assumes a loaded ad (isAdReady true); the view is requested for the showing Activity.
        View mMobiSplashAdView = mMobiSplashAd.getSplashView(activity);

        // Both onAdClose and showEnd report a dismissal, so either way of ending the splash
        // reaches the impression listener.
        mMobiSplashAd.setSplashScreenListener(new SplashScreenListener() {

            @Override
            public void onAdClick() {

                if(mImpressionListener != null) mImpressionListener.onSplashAdClicked();
                HzLogger.log("onAdClick====================");
            }

            @Override
            public void onAdClose() {

                if(mImpressionListener != null) mImpressionListener.onSplashAdDismiss();
                HzLogger.log("onAdClose====================");
            }

            @Override
            public void showEnd() {

                if(mImpressionListener != null) mImpressionListener.onSplashAdDismiss();
                HzLogger.log("showEnd====================");
            }

            @Override
            public void showStart() {

                if(mImpressionListener != null) mImpressionListener.onSplashAdShow();
                HzLogger.log("showStart====================");
            }
        });

        // The container is emptied so the splash view is its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(mMobiSplashAdView);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener bidListener) {
        // The flag and listener are set before the load starts so that its render callback sends
        // the eCPM as a bid; returning true tells the framework the bid request was accepted.
        isC2SBidding = true;
        mATBiddingListener = bidListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }
}
