/*
 * Schedules a runnable for a view's next animation frame through View.postOnAnimation, which needs
 * API 16. postOnAnimation always forwards to that API 16 path.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.view.View;

public class ViewAnimCompat2 {
    public static final int JELLY_BEAN = 16;

    public static void postOnAnimation(View view, Runnable action) {
        postOnAnimationApi16(view, action);
    }

    @RequiresApi(16)
    public static void postOnAnimationApi16(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
