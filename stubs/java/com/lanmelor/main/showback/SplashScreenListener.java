// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.showback;

public interface SplashScreenListener {
    void onAdClick();

    void onAdClose();

    void showEnd();

    void showStart();
}
