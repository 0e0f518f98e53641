/*
 * Declares an ad controller's calls: set listeners and a placement, load an ad for an activity,
 * and show it.
 */
package com.lanmelor;

import android.app.Activity;

public interface AdController extends AdLoader5 {

    void setAdSourceListener(AdSourceListener listener);

    void show();

    void show(Activity activity);

    void loadAd(Activity activity, String placementId);

    void setListener(RewardVideoListener listener);

    void setPlacementId(String placementId);
}
