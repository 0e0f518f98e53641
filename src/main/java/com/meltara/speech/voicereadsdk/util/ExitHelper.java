package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;

/** Leaves the ad: finishes the page on top (the landing page or the task page above it). */
public class ExitHelper {

    public static class Holder {
        public static final ExitHelper instance = new ExitHelper();
    }

    public void exit() {
        Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
