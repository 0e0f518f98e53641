package com.lanmelor;

import android.widget.PopupWindow;

/**
 * The popup the reader shows over its page now (a top notice, a guide), dismissed when the reader
 * turns away from it.
 */
public class PopupHelper {
    public static PopupWindow current;
    /** A view whose delayed work is queued (on the view and on the main handler) and that work. */
    public static android.view.View pendingView;
    public static Runnable pendingRunnable;

    public static boolean isShowing() {
        PopupWindow popup = current;
        return popup != null && popup.isShowing();
    }

    public static void dismiss() {
        PopupWindow popup = current;
        current = null;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static void dismissPopup() {
        dismiss();
    }

    public static void dismissAll() {
        dismiss();
    }
}
