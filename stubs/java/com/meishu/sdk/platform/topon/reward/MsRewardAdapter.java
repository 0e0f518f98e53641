// Stand-in for the Meishu ad SDK's TopOn reward video adapter (com.meishu.sdk): not served; it loads and shows the Meishu stand-in's plain ad (MsAd).
package com.meishu.sdk.platform.topon.reward;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.meishu.sdk.core.ad.MsAd;

import java.util.Map;

/** A Meishu reward video as a TopOn custom source: it bids the ad's price once the ad has loaded. */
public class MsRewardAdapter extends CustomRewardVideoAdapter {
    private MsAd rewardVideoAd;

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
        rewardVideoAd = new MsAd(new MsAd.Listener() {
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
                mImpressionListener.onRewardedVideoAdPlayStart();
            }

            @Override
            public void onReward() {
                mImpressionListener.onReward();
            }

            @Override
            public void onVideoComplete() {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }

            @Override
            public void onAdClosed() {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        });
        rewardVideoAd.load();
    }

    @Override
    public void show(Activity activity) {
        rewardVideoAd.showPage(activity, true);
    }

    @Override
    public boolean isAdReady() {
        return rewardVideoAd != null && rewardVideoAd.isValid();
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
