// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/** A splash placement: every load ends in onSplashAdLoadFail (no fill). */
public class GMSplashAd extends GMBaseAd {
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        AdError.postNoFill(callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
    }
}
