/*
 * Resolves a RequestManager for a Context by unwrapping ContextWrapper layers until it reaches an
 * Activity, then asks RequestManagerFactory for one using the activity's visibility. A
 * FragmentActivity goes through the static factory method, and a plain Activity goes through the
 * shared retriever's requestTracker. FragmentActivity is a subclass of Activity, so it must be
 * tested first.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class RequestManagerRetriever {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile RequestManagerRetriever instance;
    public RequestManagerFactory requestTracker = new RequestManagerFactory();

    public static RequestManagerRetriever getInstance() {
        if (instance == null) {
            synchronized (RequestManagerRetriever.class) {
                if (instance == null) {
                    instance = new RequestManagerRetriever();
                }
            }
        }
        return instance;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers can pass one without checking it first.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @NonNull
    public static RequestManager get(@Nullable Context context) {
        while (true) {
            // This check runs on every unwrapping step, not just once per call.
            LoadPreconditions.check();
            if (context == null) {
                throw new IllegalArgumentException("You cannot start a load on a null Context");
            }
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                getInstance();
                return RequestManagerFactory.getForFragmentActivity(activity, ActivityVisibility.of(activity));
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return getInstance().requestTracker.getForActivity(activity, ActivityVisibility.of(activity));
            }
            // 逐层解开 ContextWrapper，直到找到 Activity
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        // At this point context is the innermost non-wrapper, so the message names that object
        // rather than the original argument.
        throw new IllegalArgumentException("Illegal type of context:" + context.toString());
    }

    public static boolean isPaused() {
        // Reads a static flag of RequestManagerFactory, not state held by this instance.
        return RequestManagerFactory.paused;
    }
}
