package com.lanmelor;

import android.app.Activity;
import android.view.View;

/**
 * One loaded draw ad (NativeAdWrapper for TopOn): its view, rendered once it has an activity; its
 * events (ready, shown, clicked, closed, render failure) reach a GestureCallback.
 */
public interface NativeAdItem {
    void setListener(GestureCallback listener);

    View getView();

    /** Renders the ad into its view; the listener hears onScroll when it is ready. */
    void setActivity(Activity activity);

    void setAdLocation(String adLocation);
}
