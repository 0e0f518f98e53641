// Stand-in for the Meishu ad SDK's TopOn express feed ad (com.meishu.sdk): not served; its view is the Meishu stand-in's plain ad (MsAd).
package com.meishu.sdk.platform.topon.recycler;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.meishu.sdk.core.ad.MsAd;

/** A loaded Meishu feed ad that draws itself: its impression and close go to TopOn. */
public class MsExpressAd extends CustomNativeAd {
    private final Context context;
    private MsAd adData;

    MsExpressAd(Context context) {
        this.context = context;
    }

    void setAd(MsAd ad) {
        this.adData = ad;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return adData.createView(context);
    }
}
