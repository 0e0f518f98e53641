package com.bririvan.sdk.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Follows whether the app is in the foreground by counting its started activities. When the app
 * comes back after a click took the user to another app, the callback set for that click gets the
 * time spent outside, once.
 */
public class SdkInitializer2 implements Application.ActivityLifecycleCallbacks {
    private static final SdkInitializer2 INSTANCE = new SdkInitializer2();

    private Application application;
    private int startedActivities;
    private long backgroundSince;
    private Callback backgroundCallback;

    public interface Callback {
        void onBackgroundTime(long backgroundTime);
    }

    public static SdkInitializer2 getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app) {
        if (application == null && app != null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
            startedActivities = 1;
        }
    }

    public boolean isAppInBackground() {
        return application != null && startedActivities <= 0;
    }

    /** Whether a deeplink click on Android 12+ is followed by polling for the app going to the background; off. */
    public boolean isDeeplinkCheckEnabled() {
        return false;
    }

    public void setBackgroundCallback(Callback callback) {
        backgroundCallback = callback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && backgroundSince > 0) {
            long time = SystemClock.elapsedRealtime() - backgroundSince;
            backgroundSince = 0;
            Callback callback = backgroundCallback;
            backgroundCallback = null;
            if (callback != null) {
                callback.onBackgroundTime(time);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities <= 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
