package com.lanmelor;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.appcompat.widget.DrawableUtils;

/** Drawable fixes and tint-mode parsing for the image tint helper (appcompat's DrawableUtils). */
public final class PorterDuffUtils {
    private PorterDuffUtils() {
    }

    /**
     * Vector drawables on API 21 and colour-state-list drawables on API 29-30 do not draw their
     * current state until it changes once: the state is set to another one and back.
     */
    public static void fixDrawable(Drawable drawable) {
        String name = drawable.getClass().getName();
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && "android.graphics.drawable.VectorDrawable".equals(name))
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && "android.graphics.drawable.ColorStateListDrawable".equals(name))) {
            int[] state = drawable.getState();
            drawable.setState(state == null || state.length == 0 ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
