package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;

/**
 * The activity stack that XUtil's lifecycle helper keeps, under the name the SDK code uses.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The activity on top, or null. */
    public Activity getTopActivity() {
        return XUtil.getActivityLifecycleHelper().getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }
}
