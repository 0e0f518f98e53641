package com.hz.ad.sdk.topon.ubix;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.evvolin.ssp.open.nativee.express.NativeExpressAd;

/**
 * One UBiX express ad handed to TopOn. The network renders the whole creative, so the media view
 * is the ad's own view.
 */
public class UbixNativeAd extends CustomNativeAd {
    final NativeExpressAd mNativeExpressAdInfo;

    public UbixNativeAd(Context context, NativeExpressAd nativeExpressAd, boolean isC2SBidding) {
        this.mNativeExpressAdInfo = nativeExpressAd;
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
