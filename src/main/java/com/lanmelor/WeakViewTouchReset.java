/*
 * Runnable that clears the touch listener of a weakly held View if it still exists, then sets
 * ScreenHelper.cacheExecutor true and touchBlocked false, even when the view is gone.
 */
package com.lanmelor;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakViewTouchReset implements Runnable {
    public final WeakReference viewRef;

    public WeakViewTouchReset(WeakReference viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void run() {
        if (viewRef != null && viewRef.get() != null) {
            ((View) viewRef.get()).setOnTouchListener(null);
        }
        ScreenHelper.cacheExecutor = true;
        ScreenHelper.touchBlocked = false;
    }
}
