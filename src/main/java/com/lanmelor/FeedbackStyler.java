package com.lanmelor;

import android.app.Activity;
import android.view.WindowManager;

/** The feedback form pages' window: the page shrinks above the soft keyboard, so the form's fields stay in view. */
public class FeedbackStyler {

    public static void applyStyle(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
