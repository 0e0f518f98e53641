package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Activity look-ups of the SAAlliance ad views. */
public class ActivityUtils2 {
    public static Activity getActivity(WeakReference<Activity> ref) {
        return ref == null ? null : ref.get();
    }

    /** The loader's activity while it lives, else the application. */
    public static Context getContext(WeakReference<Activity> ref) {
        Activity activity = getActivity(ref);
        return activity != null ? activity : AppContext.getAppContext();
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
