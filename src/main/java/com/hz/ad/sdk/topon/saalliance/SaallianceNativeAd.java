package com.hz.ad.sdk.topon.saalliance;

import android.content.Context;
import android.view.View;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * One Saalliance express feed ad handed to TopOn. The network renders the creative, so the media
 * view is the ad's own view.
 */
public class SaallianceNativeAd extends CustomNativeAd {
    final SAExpressFeedAd mNativeExpressAdInfo;

    public SaallianceNativeAd(Context context, SAExpressFeedAd expressFeedAd, boolean isC2SBidding) {
        this.mNativeExpressAdInfo = expressFeedAd;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return mNativeExpressAdInfo.getExpressAdView();
    }

    @Override
    public void destroy() {
        mNativeExpressAdInfo.destroy();
    }
}
