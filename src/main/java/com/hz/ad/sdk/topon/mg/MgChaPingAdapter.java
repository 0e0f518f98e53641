package com.hz.ad.sdk.topon.mg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.lanmelor.main.LanmeLorFactory;
import com.lanmelor.main.LanmeLorInit;
import com.lanmelor.main.LanmeLorNative;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorInterstitialAd;

import java.util.Map;

/**
 * Interstitial adapter for the MG network: the ad counts as ready once the network has cached its
 * interstitial; show() plays it over the activity.
 */
public class MgChaPingAdapter extends CustomInterstitialAdapter {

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
                                if (mImpressListener != null) mImpressListener.onInterstitialAdClicked();
                            }

                            @Override
                            public void onAdShow() {
                                if (mImpressListener != null) mImpressListener.onInterstitialAdShow();
                            }

                            @Override
                            public void onADExposure() {
                            }

                            @Override
                            public void onADClosed() {
                                if (mImpressListener != null) mImpressListener.onInterstitialAdClose();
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
