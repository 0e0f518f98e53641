// Stand-in for the GroMore (ByteDance mediation) SDK: not served; only the members this app calls. It fills no ad.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    default void onAdShow() {
    }

    default void onAdShowFail(AdError adError) {
    }

    default void onAdClicked() {
    }

    default void onAdSkip() {
    }

    default void onAdDismiss() {
    }
}
