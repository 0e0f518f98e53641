package com.hz.lib.xutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.lanmelor.AppContextHolder3;

/**
 * Entry of the utility library: holds the application context, a main-thread handler and the
 * activity lifecycle tracker. {@link #init(Application)} is called once by the application.
 */
public final class XUtil {

    private static Application sContext;
    private static final ActivityLifecycleHelper sLifecycleHelper = new ActivityLifecycleHelper();
    private static Handler sMainHandler;

    private XUtil() {
    }

    public static void init(Application application) {
        if (sContext == application) {
            return;
        }
        sContext = application;
        AppContextHolder3.appContext = application;
        application.registerActivityLifecycleCallbacks(sLifecycleHelper);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(Application) was not called");
        }
        return sContext;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sLifecycleHelper;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
