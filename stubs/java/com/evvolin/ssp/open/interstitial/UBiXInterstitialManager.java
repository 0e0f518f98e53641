// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.evvolin.ssp.open.NoFill;

public class UBiXInterstitialManager {
    private UBiXInterstitialAdListener listener;

    public void loadInterstitialAd(Context context, String posId, UBiXInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXInterstitialAdListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onAdLoadFailed(NoFill.error()));
        }
    }

    public void showAd(Activity activity) {
        final UBiXInterstitialAdListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onAdExposeFailed(NoFill.error()));
        }
    }

    public boolean isValid() {
        return false;
    }

    public long getPrice() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}
