package com.hz.ad.sdk.topon.mg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.lanmelor.main.LanmeLorFactory;
import com.lanmelor.main.LanmeLorInit;
import com.lanmelor.main.LanmeLorNative;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorFeedAd;

import java.util.Map;

/**
 * Feed ("information flow") adapter for the MG network: the ad counts as ready once the network
 * hands back a feed ad of the requested size.
 */
public class MgInformationAdapter extends CustomNativeAdapter {

    private String codeId;
    private LanmeLorFeedAd mMgNativeAd;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        String appKey = ATInitMediation.getStringFromMap(serverExtra, "app_key");
        codeId = ATInitMediation.getStringFromMap(serverExtra, "code_id");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(codeId)) {
            notifyATLoadFail("", "app_id or app_key is empty!");
            return;
        }
        LanmeLorAD ad = new LanmeLorAD.Builder()
                .setWidth(ATInitMediation.getIntFromMap(localExtra, "key_width"))
                .setHeight(ATInitMediation.getIntFromMap(localExtra, "key_height"))
                .setCodeId(codeId)
                .build();
        MgInitManager.init(context, appId, appKey, () -> LanmeLorFactory.get().createLanmeLorAdNative()
                .onCreateLanmeLorAdFeed(context, ad, new LanmeLorNative.LanmeLorFeedADListener() {
                    @Override
                    public void onFeedAdLoad(LanmeLorFeedAd feedAd) {
                        mMgNativeAd = feedAd;
                        // TopOn renders the feed ad through this native ad: the network draws the
                        // whole creative, so the media view is the feed ad's own view.
                        if (mLoadListener != null) mLoadListener.onAdCacheLoaded(new CustomNativeAd() {
                            @Override
                            public boolean isNativeExpress() {
                                return true;
                            }

                            @Override
                            public View getAdMediaView(Object... object) {
                                return feedAd.getFeedView(context);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        notifyATLoadFail(code + "", msg);
                    }
                }));
    }

    @Override
    public boolean isAdReady() {
        return mMgNativeAd != null;
    }

    @Override
    public void destory() {
        mMgNativeAd = null;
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
