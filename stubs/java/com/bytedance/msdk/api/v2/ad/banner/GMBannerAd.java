// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** A banner placement: every load ends in onAdFailedToLoad (no fill). */
public class GMBannerAd extends GMBaseAd {
    public GMBannerAd(Activity activity, String adUnitId) {
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        AdError.postNoFill(callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return null;
    }
}
