// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

import android.app.Activity;

public interface LanmeLorInterstitialAd {
    void show(Activity activity);

    void winNotice(String price);

    void failNotice(String reason);

    int getEcpm();

    void onDestory();
}
