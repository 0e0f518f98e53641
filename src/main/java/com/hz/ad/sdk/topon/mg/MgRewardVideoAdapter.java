package com.hz.ad.sdk.topon.mg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.lanmelor.main.LanmeLorFactory;
import com.lanmelor.main.LanmeLorInit;
import com.lanmelor.main.LanmeLorNative;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorInterstitialAd;

import java.util.Map;

/**
 * Reward video adapter for the MG network, which serves its videos as interstitials: ready once the
 * network has cached one; show() plays it over the activity, and closing the watched video gives
 * the reward.
 */
public class MgRewardVideoAdapter extends CustomRewardVideoAdapter {

    private String codeId;
    private LanmeLorInterstitialAd mMobiInterstitialAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        String appKey = ATInitMediation.getStringFromMap(serverExtra, "app_key");
        codeId = ATInitMediation.getStringFromMap(serverExtra, "code_id");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(codeId)) {
            notifyATLoadFail("", "app_id or app_key is empty!");
            return;
        }
        MgInitManager.init(context, appId, appKey, () -> LanmeLorFactory.get().createLanmeLorAdNative()
                .onCreateLanmeLorAdInterstitial(context, new LanmeLorAD.Builder().setCodeId(codeId).build(),
                        new LanmeLorNative.LanmeLorInterstitialADListener() {
                            @Override
                            public void onInterstitialADLoad(LanmeLorInterstitialAd ad) {
                                mMobiInterstitialAd = ad;
                            }

                            @Override
                            public void onInterstitialCached() {
                                if (mLoadListener != null) mLoadListener.onAdCacheLoaded();
                            }

                            @Override
                            public void onADClicked() {
                                if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayClicked();
                            }

                            @Override
                            public void onAdShow() {
                                if (mImpressionListener != null) mImpressionListener.onRewardedVideoAdPlayStart();
                            }

                            @Override
                            public void onADExposure() {
                            }

                            @Override
                            public void onADClosed() {
                                if (mImpressionListener != null) {
                                    mImpressionListener.onRewardedVideoAdPlayEnd();
                                    mImpressionListener.onReward();
                                    mImpressionListener.onRewardedVideoAdClosed();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                notifyATLoadFail(code + "", msg);
                            }
                        }));
    }

    @Override
    public void show(Activity activity) {
        mMobiInterstitialAd.show(activity);
    }

    @Override
    public boolean isAdReady() {
        return mMobiInterstitialAd != null;
    }

    @Override
    public void destory() {
        if (mMobiInterstitialAd != null) {
            mMobiInterstitialAd.onDestory();
            mMobiInterstitialAd = null;
        }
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
}
