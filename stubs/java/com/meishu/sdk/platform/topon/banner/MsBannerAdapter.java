// Stand-in for the Meishu ad SDK's TopOn banner adapter (com.meishu.sdk): not served; it loads and shows the Meishu stand-in's plain ad (MsAd).
package com.meishu.sdk.platform.topon.banner;

import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.meishu.sdk.core.ad.MsAd;

import java.util.Map;

/** A Meishu banner as a TopOn custom source: it bids the ad's price once the ad has loaded; its view is the ad. */
public class MsBannerAdapter extends CustomBannerAdapter {
    private MsAd iBannerAd;
    private Context context;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        load(context, false);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener listener) {
        load(context, true);
        return true;
    }

    private void load(Context context, boolean bidding) {
        this.context = context;
        iBannerAd = new MsAd(new MsAd.Listener() {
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
        });
        iBannerAd.load();
    }

    @Override
    public View getBannerView() {
        return iBannerAd == null ? null : iBannerAd.createView(context);
    }

    @Override
    public boolean isAdReady() {
        return iBannerAd != null && iBannerAd.isValid();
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
