// Stand-in for the Meishu ad SDK's TopOn interstitial adapter (com.meishu.sdk): not served; it loads and shows the Meishu stand-in's plain ad (MsAd).
package com.meishu.sdk.platform.topon.intertitial;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.meishu.sdk.core.ad.MsAd;

import java.util.Map;

/** A Meishu interstitial (a full-screen video) as a TopOn custom source: it bids the ad's price once the ad has loaded. */
public class MsIntertitialAdapter extends CustomInterstitialAdapter {
    private MsAd interstitialAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        load(false);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        load(true);
        return true;
    }

    private void load(boolean bidding) {
        interstitialAd = new MsAd(new MsAd.Listener() {
            @Override
            public void onAdLoaded() {
                if (bidding) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(MsAd.PRICE, "", null, ATAdConst.CURRENCY.RMB_CENT), null);
                } else {
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onAdError(String message) {
                if (bidding) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
                } else {
                    mLoadListener.onAdLoadError("", message);
                }
            }

            @Override
            public void onAdExposure() {
                mImpressListener.onInterstitialAdVideoStart();
                mImpressListener.onInterstitialAdShow();
            }

            @Override
            public void onVideoComplete() {
                mImpressListener.onInterstitialAdVideoEnd();
            }

            @Override
            public void onAdClosed() {
                mImpressListener.onInterstitialAdClose();
            }
        });
        interstitialAd.load();
    }

    @Override
    public void show(Activity activity) {
        interstitialAd.showPage(activity, false);
    }

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void destory() {
    }

    @Override
    public String getNetworkName() {
        return "Meishu";
    }

    @Override
    public String getNetworkPlacementId() {
        return "";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "";
    }
}
