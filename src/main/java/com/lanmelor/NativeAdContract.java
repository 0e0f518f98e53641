package com.lanmelor;

import android.app.Activity;
import android.view.View;

/**
 * One loaded native patch ad (TopOnNativeAd): its view, rendered on demand; its events (shown,
 * render failure, rendered, closed) reach a ScaleCallbacks.
 */
public interface NativeAdContract {
    void setListener(ScaleCallbacks callbacks);

    void setAdSourceListener(AdSourceListener2 listener);

    View getView();

    void render(Activity activity);

    void destroy();

    HzAdInfo getAdInfo();

    void setPlaceId(String placeId);

    /** PatchAdPreloadAd's name for setPlaceId. */
    default void setLocation(String location) {
        setPlaceId(location);
    }
}
