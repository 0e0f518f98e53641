// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

import android.app.Activity;
import android.view.View;

import com.lanmelor.main.showback.SplashScreenListener;

public interface LanmeLorSplashAd {
    int getEcpm();

    View getSplashView(Activity activity);

    void setSplashScreenListener(SplashScreenListener listener);
}
