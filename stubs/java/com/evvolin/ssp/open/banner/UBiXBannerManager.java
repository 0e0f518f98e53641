// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open.banner;

import android.content.Context;
import android.view.View;

import com.evvolin.ssp.open.NoFill;

public class UBiXBannerManager {
    private UBiXBannerAdListener listener;

    public void loadBannerAd(Context context, String posId, UBiXBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXBannerAdListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onAdLoadFailed(NoFill.error()));
        }
    }

    public View getBannerView() {
        return null;
    }

    public long getPrice() {
        return 0;
    }

    public void destroy() {
        listener = null;
    }
}
