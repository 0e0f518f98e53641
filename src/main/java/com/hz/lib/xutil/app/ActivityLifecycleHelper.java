package com.hz.lib.xutil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the stack of live activities, the resumed one and the started count, and forwards each
 * lifecycle event to the callbacks registered by key with {@link #addTask}.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /** Lifecycle events forwarded to a task registered with {@link #addTask}. */
    public interface ActivityLifeCallback {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    private final LinkedList<Activity> mActivities = new LinkedList<>();
    private final Map<String, ActivityLifeCallback> mTasks = new LinkedHashMap<>();
    private Activity mResumedActivity;
    private int mStartedCount;

    public void addTask(String key, ActivityLifeCallback callback) {
        synchronized (mTasks) {
            mTasks.put(key, callback);
        }
    }

    public void removeTask(String key) {
        synchronized (mTasks) {
            mTasks.remove(key);
        }
    }

    private List<ActivityLifeCallback> tasks() {
        synchronized (mTasks) {
            return new ArrayList<>(mTasks.values());
        }
    }

    /** The activity on top of the stack, or null. */
    public Activity getCurrentActivity() {
        synchronized (mActivities) {
            return mActivities.isEmpty() ? null : mActivities.getLast();
        }
    }

    /** The activity below the top one, or null. */
    public Activity getPreActivity() {
        synchronized (mActivities) {
            return mActivities.size() < 2 ? null : mActivities.get(mActivities.size() - 2);
        }
    }

    /** The activity that is resumed now, or null when none is. */
    public Activity getCurrentResumedActivity() {
        return mResumedActivity;
    }

    public boolean isRunningForeground() {
        return mStartedCount > 0;
    }

    public boolean isActivityExist(Class<? extends Activity> cls) {
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                if (activity.getClass() == cls && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void finishAllActivity() {
        List<Activity> all;
        synchronized (mActivities) {
            all = new ArrayList<>(mActivities);
        }
        for (Activity activity : all) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivities) {
            mActivities.add(activity);
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        for (ActivityLifeCallback task : tasks()) {
            task.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
        synchronized (mActivities) {
            // the resumed activity is the current one
            if (mActivities.remove(activity)) {
                mActivities.add(activity);
            }
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount = Math.max(0, mStartedCount - 1);
        for (ActivityLifeCallback task : tasks()) {
            task.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivities) {
            mActivities.remove(activity);
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onDestroyed(activity);
        }
    }
}
