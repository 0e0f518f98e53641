package com.lanmelor;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities that host a content page (short videos) while it is open: a page registers its
 * activity when it is built and unregisters it when it is destroyed. Held weakly.
 */
public class ActivityRegistry {
    private static final List<WeakReference<Activity>> ACTIVITIES = new CopyOnWriteArrayList<>();

    public static void register(Activity activity) {
        if (activity != null) {
            ACTIVITIES.add(new WeakReference<>(activity));
        }
    }

    public static void unregister(Activity activity) {
        for (WeakReference<Activity> ref : ACTIVITIES) {
            if (ref.get() == activity) {
                ACTIVITIES.remove(ref);
                break;
            }
        }
        ACTIVITIES.removeIf(ref -> ref.get() == null);
    }
}
