package com.lanmelor;

import android.app.Activity;

/**
 * A reward video adapter of one mediation (TopOn, GroMore): load, show on an activity with the hz
 * place id of the show, and the best ready ad. RewardVideoAd is the same interface under another
 * name.
 */
public interface RewardAdInterface {
    void setListener(RewardAdCallback callback);

    void setAdSourceStatusListener(AdSourceListener listener);

    void load();

    boolean isLoaded();

    /** The best ad ready to show, or null. */
    HzAdInfo getReadyAdInfo();

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);

    void destroy();
}
