package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/** Soft keyboard height: the part of the window's root view that the visible frame leaves uncovered. */
public class KeyboardUtils2 {

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public static int getKeyboardHeight(Activity activity, Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        return Math.max(covered, 0);
    }

    /** Calls the listener each time the keyboard height changes (0 when the keyboard closes). */
    public static void addKeyboardHeightListener(final Activity activity, final KeyboardHeightListener listener) {
        final Window window = activity.getWindow();
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(activity, window);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }
}
