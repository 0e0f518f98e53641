// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open.banner;

import com.evvolin.ssp.open.AdError;

public interface UBiXBannerAdListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(AdError adError);

    void onAdExposed();

    void onAdClosed();

    void onAdClicked();
}
