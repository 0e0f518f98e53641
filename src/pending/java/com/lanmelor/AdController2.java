package com.lanmelor;

import android.app.Activity;

public interface AdController2 extends AdLoader5 {
    void show();

    void show(Activity activity);

    void load2(Activity context, String placementId);

    void setListener(InterstitialStatListener stat);

    void setAdSourceListener(AdSourceListener2 listener);

    void setPlacementId(String placementId);
}
