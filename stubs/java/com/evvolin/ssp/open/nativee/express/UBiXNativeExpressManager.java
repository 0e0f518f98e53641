// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open.nativee.express;

import android.content.Context;

import com.evvolin.ssp.open.AdSize;
import com.evvolin.ssp.open.NoFill;

public class UBiXNativeExpressManager {
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Context context, String posId, AdSize adSize, UBiXNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXNativeExpressAdListener l = listener;
        if (l != null) {
            NoFill.post(() -> l.onAdLoadFailed(NoFill.error()));
        }
    }
}
