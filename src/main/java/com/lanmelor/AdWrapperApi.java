package com.lanmelor;

import android.app.Activity;

/** A platform-neutral interstitial ad (InterstitialAdWrapper over the GroMore or TopOn adapter). */
public interface AdWrapperApi {
    HzAdInfo getResponseInfo();

    boolean isReady();

    boolean isLoaded();

    void load();

    void loadAd(Activity activity, String adUnitId);

    void show();

    void show(Activity activity);

    void setCustomData(String data);

    void setAdSourceListener(AdSourceListener listener);

    void setListener(AdEventListener listener);

    void destroy();
}
