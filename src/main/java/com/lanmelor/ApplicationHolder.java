package com.lanmelor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hz.lib.xutil.XUtil;

/**
 * Holds the application for the novel SDK code that has no context at hand.
 */
public class ApplicationHolder {
    public static Application application;

    public static synchronized void init() {
        if (application == null) {
            Context context = XUtil.getContext();
            if (context == null) {
                context = AppContext.getAppContext();
            }
            if (context != null) {
                application = (Application) context.getApplicationContext();
            }
        }
    }

    public static Application getApplication() {
        init();
        return application;
    }

    public static Context get() {
        return getApplication();
    }

    /**
     * A page restored by the system before the application was set up cannot run: it is finished
     * and the launch counts as intercepted.
     */
    public static boolean interceptLaunch(Activity activity) {
        if (getApplication() != null) {
            return false;
        }
        activity.finish();
        return true;
    }

    /** Fetches a fresh read record: an upload of no read time, whose reply replaces the cached record. */
    public static void requestReadRecord() {
        ReadFlowManager.getInstance().startUpload(0);
    }
}
