package com.lanmelor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Posted by TipTouchListener on a press: when the press lasts, the popup is shown and the
 * following touches are forwarded to it, as when the finger drags out of the view.
 */
public class LongPressRunnable implements Runnable {
    public final TipTouchListener owner;

    public LongPressRunnable(TipTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancelPendingCallbacks();
        View view = owner.view;
        if (!view.isEnabled() || !owner.tryShowPopup()) {
            return;
        }
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // The view's own gesture ends here; the popup takes the rest of the stream.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        view.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
        owner.popupShowing = true;
    }
}
