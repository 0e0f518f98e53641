// Stand-in for the Meishu ad SDK's TopOn feed adapter (com.meishu.sdk): not served; it loads the Meishu stand-in's plain ad (MsAd) as an express feed ad.
package com.meishu.sdk.platform.topon.recycler;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.meishu.sdk.core.ad.MsAd;

import java.util.Map;

/** A Meishu feed ad as a TopOn custom source: it bids the ad's price once the ad has loaded and hands TopOn the ad. */
public class MsRecyclerAdapter extends CustomNativeAdapter {
    private MsExpressAd expressAd;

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
        MsExpressAd ad = new MsExpressAd(context);
        expressAd = ad;
        MsAd msAd = new MsAd(new MsAd.Listener() {
            @Override
            public void onAdLoaded() {
                if (bidding) {
                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(MsAd.PRICE, "", null, ATAdConst.CURRENCY.RMB_CENT), ad);
                } else {
                    mLoadListener.onAdCacheLoaded(ad);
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
                ad.notifyAdImpression();
            }

            @Override
            public void onAdClosed() {
                ad.notifyAdDislikeClick();
            }
        });
        ad.setAd(msAd);
        msAd.load();
    }

    @Override
    public boolean isAdReady() {
        return expressAd != null;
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
