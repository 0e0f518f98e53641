// Stand-in for the Meishu ad SDK's TopOn splash adapter (com.meishu.sdk): not served; it loads and shows the Meishu stand-in's plain ad (MsAd).
package com.meishu.sdk.platform.topon.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.meishu.sdk.core.ad.MsAd;

import java.util.Map;

/** A Meishu splash as a TopOn custom source: it bids the ad's price once the ad has loaded; shown, it closes itself after its time. */
public class MsSplashAdapter extends CustomSplashAdapter {
    private MsAd splashAd;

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
        splashAd = new MsAd(new MsAd.Listener() {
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
                mImpressionListener.onSplashAdShow();
            }

            @Override
            public void onAdClosed() {
                mImpressionListener.onSplashAdDismiss();
            }
        });
        splashAd.load();
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        splashAd.showSplash(container);
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null && splashAd.isValid();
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
