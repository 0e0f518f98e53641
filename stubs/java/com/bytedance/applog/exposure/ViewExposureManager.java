// Stand-in for the ByteDance AppLog SDK (not served by a registry): the view exposure manager that ExposureHelper runs.
package com.bytedance.applog.exposure;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Tracks the activity in front and which of its views are on screen. */
public class ViewExposureManager {
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private final List<View> exposedViews = new ArrayList<>();

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The activity whose views are checked; null when none is in front. */
    public Activity currentActivity() {
        return activity.get();
    }

    /** Collects the views of the activity that are shown on screen now. */
    public void checkViewExposure(Activity activity) {
        exposedViews.clear();
        collect(activity.getWindow().getDecorView());
    }

    public List<View> getExposedViews() {
        return exposedViews;
    }

    private void collect(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        exposedViews.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }
}
