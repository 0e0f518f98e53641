package com.lanmelor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Swipe-back helper of a whole activity: once attached, the window background is cleared so the
 * page underneath shows while the content is moved by setOffset; release puts both back.
 */
public class CustomSwipeBackHelper {
    public static boolean supported = true;

    public final Activity activity;
    public boolean attached;
    public int offset;

    public CustomSwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach() {
        if (activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        attached = true;
        applyOffset();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        applyOffset();
    }

    public void release() {
        offset = 0;
        applyOffset();
        attached = false;
    }

    public final void applyOffset() {
        if (activity.getWindow() == null) {
            return;
        }
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setTranslationX(attached ? offset : 0);
        }
    }
}
