/*
 * Declares an interstitial ad with an id setter, two listener setters, a load that takes an
 * activity and a string, and two show variants.
 */
package com.lanmelor;

import android.app.Activity;

public interface InterstitialAd extends AdLoader5 {
    void setAdId(String adId);

    void setAdSourceListener(AdSourceListener adSourceListener);

    void setListener(AdListener3 adListener);

    void show();

    void show(Activity activity);

    void load4(Activity activity, String str);
}
