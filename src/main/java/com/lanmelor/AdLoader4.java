package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Loads and shows an interstitial ad at an ad place through the ad processor (QuickManager).
 */
public final class AdLoader4 {
    private AdLoader4() {
    }

    public static void loadInterstitialAd(Activity activity, String adPlaceId, AdCallback3 callback) {
        QuickManager.INSTANCE.watchInterstitialVideo(activity, adPlaceId, false, 0, callback);
    }
}
