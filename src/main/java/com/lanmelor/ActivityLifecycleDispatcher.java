/*
 * Translates activity lifecycle callbacks into Lifecycle events and hands each one, with its
 * activity, to LifecycleEventDispatcher. Only the pre and post hooks dispatch anything, and the
 * ordinary callbacks stay empty, so each event is sent once per transition. Create, start and
 * resume are sent after the activity's own method has run. Pause, stop and destroy are sent before
 * it. Observers therefore see the activity already set up on the way up and still intact on the
 * way down. Saving instance state has no matching event and dispatches nothing.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import lifecycle.runtime.event.LifecycleEventDispatcher;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleDispatcher() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPostCreated(Activity activity, Bundle bundle) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        LifecycleEventDispatcher.dispatch(activity, Lifecycle.Event.ON_STOP);
    }
}
