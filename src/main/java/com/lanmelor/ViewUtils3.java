package com.lanmelor;

import android.view.View;

import androidx.core.view.ViewCompat;

/** View helpers of the appcompat copies. */
public final class ViewUtils3 {
    private ViewUtils3() {
    }

    /** An attached view is updated through its message queue, so a change made during layout waits for the next pass. */
    public static boolean shouldPostUpdate(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
