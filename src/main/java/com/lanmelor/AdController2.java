/*
 * Defines an ad controller that shows ads and takes a listener and a placement id. By default,
 * load2 forwards to showWithPlaceId and the AdSourceListener2 overload forwards to the
 * AdSourceListener one, and both targets do nothing unless an implementation overrides them.
 */
package com.lanmelor;

import android.app.Activity;

public interface AdController2 extends AdLoader5 {
    void show();

    void show(Activity activity);

    default void load2(Activity context, String placementId) {
        showWithPlaceId(context, placementId);
    }

    /** The TopOn adapter's name for load2. */
    default void showWithPlaceId(Activity context, String placementId) {
    }

    void setListener(InterstitialStatListener stat);

    default void setAdSourceListener(AdSourceListener2 listener) {
        setAdSourceListener((AdSourceListener) listener);
    }

    default void setAdSourceListener(AdSourceListener listener) {
    }

    void setPlacementId(String placementId);
}
