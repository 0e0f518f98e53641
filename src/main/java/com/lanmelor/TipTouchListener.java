/*
 * Opens a popup from a drag on one view, then hands the rest of the gesture to the popup's list.
 * ACTION_DOWN schedules two delayed runnables. Dragging beyond the view's bounds plus the touch
 * slop cancels them and asks tryShowPopup to open the popup. While popupShowing is true, events
 * are translated into list coordinates and forwarded until the list refuses one or the gesture
 * ends, and then the popup is dismissed. Subclasses supply getPopup and tryShowPopup.
 */
package com.lanmelor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import ui.widget.popup.list.PopupListView;

public abstract class TipTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Id of the pointer seen at ACTION_DOWN. Move handling and forwarding follow only this
     * pointer, and the id is -1 after detach.
     */
    public int pointerId;
    public final float touchSlop;
    public final View view;
    public final int tapTimeout;
    public final int longPressTimeout;
    public boolean popupShowing;
    public final int[] location = new int[2];
    public Runnable showRunnable;
    public Runnable longPressRunnable;

    public TipTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the two system timeouts; for example, a tap timeout of 100 ms and a
        // long-press timeout of 500 ms would give 300 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract PopupWindowHost getPopup();

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    /**
     * Resets the gesture state, so the next touch after reattaching starts with no popup assumed
     * and no pointer tracked.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        this.popupShowing = false;
        this.pointerId = -1;
        if (this.showRunnable != null) {
            this.view.removeCallbacks(this.showRunnable);
        }
    }

    /**
     * This implementation always returns true, so onTouch's XOR with true records the popup as
     * hidden after any dismiss attempt.
     */
    public boolean dismissPopup() {
        PopupWindowHost popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        return true;
    }

    public final void cancelPendingCallbacks() {
        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }

        if (this.showRunnable != null) {
            this.view.removeCallbacks(this.showRunnable);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Kept so that an event which closes the popup is still reported as consumed.
        boolean wasShowing = this.popupShowing;
        boolean defaultResult = false;
        boolean showing;
        if (this.popupShowing) {
            View hostView = this.view;
            PopupWindowHost popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView listView = (PopupListView) popup.getListView();
                if (listView != null && listView.isShown()) {
                    // Translate the event from this view's coordinates into the list's coordinates
                    MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                    int[] loc = this.location;
                    // Adding the host's screen origin makes the coordinates absolute, and
                    // subtracting the list's origin makes them list-local. With the host at
                    // (10,400) and the list at (0,450), a touch at (5,20) becomes (15,-30).
                    hostView.getLocationOnScreen(loc);
                    forwardedEvent.offsetLocation((float) loc[0], (float) loc[1]);
                    loc = this.location;
                    listView.getLocationOnScreen(loc);
                    forwardedEvent.offsetLocation((float) (-loc[0]), (float) (-loc[1]));
                    boolean forwarded = listView.forwardEvent(forwardedEvent, this.pointerId);
                    forwardedEvent.recycle();
                    int action = event.getActionMasked();
                    // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so forwarding continues only
                    // while the list accepts events in the middle of a gesture.
                    if (forwarded && !(action == 1 || action == 3)) {
                        showing = true;
                        this.popupShowing = showing;
                        return showing || wasShowing;
                    }
                }
            }

            // Reached when the popup or list is gone, the list refused the event, or the gesture
            // ended.
            showing = this.dismissPopup() ^ true;
        } else {
            View hostView = this.view;
            showing = defaultResult;
            if (hostView.isEnabled()) {
                boolean result;
                decide:
                {
                    switch (event.getActionMasked()) {
                        case 0:
                            // ACTION_DOWN: each runnable is created once and reused by later
                            // gestures.
                            this.pointerId = event.getPointerId(0);
                            if (this.showRunnable == null) {
                                this.showRunnable = new ParentTouchDisallower(this);
                            }

                            hostView.postDelayed(this.showRunnable, (long) this.tapTimeout);
                            if (this.longPressRunnable == null) {
                                this.longPressRunnable = new LongPressRunnable(this);
                            }

                            hostView.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                            break;
                        case 1:
                        case 3:
                            this.cancelPendingCallbacks();
                            break;
                        case 2:
                            // ACTION_MOVE: an untracked pointer returns false at once, leaving
                            // popupShowing unchanged.
                            int pointerIndex = event.findPointerIndex(this.pointerId);
                            if (pointerIndex < 0) {
                                return false;
                            }

                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            result = defaultResult;
                            // For a 200-pixel-wide view and a slop of 16, x counts as inside from
                            // -16 up to, but not including, 216.
                            if (x >= -this.touchSlop) {
                                result = defaultResult;
                                if (y >= -this.touchSlop) {
                                    result = defaultResult;
                                    if (x < (float) (hostView.getRight() - hostView.getLeft()) + this.touchSlop) {
                                        result = defaultResult;
                                        if (y < (float) (hostView.getBottom() - hostView.getTop()) + this.touchSlop) {
                                            result = true;
                                        }
                                    }
                                }
                            }

                            if (result) {
                                break;
                            }

                            // Leaving the slop-extended bounds cancels the timers and stops the
                            // parent from intercepting the gesture. tryShowPopup then decides
                            // whether the popup opened.
                            this.cancelPendingCallbacks();
                            hostView.getParent().requestDisallowInterceptTouchEvent(true);
                            result = this.tryShowPopup();
                            break decide;
                        default:
                            result = false;
                            break decide;
                    }

                    // Reached after DOWN, UP, CANCEL and an in-bounds MOVE, none of which opens
                    // the popup.
                    result = false;
                }

                showing = result;
            }

            if (showing) {
                // Cancel the touch sequence on the source view
                long now = SystemClock.uptimeMillis();
                // Action 3 is ACTION_CANCEL; it ends the view's own press handling once the popup
                // has taken over.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                this.view.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }

        this.popupShowing = showing;
        return showing || wasShowing;
    }

    public abstract boolean tryShowPopup();
}
