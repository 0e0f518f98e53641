/*
 * Dims a view while it is pressed and restores full opacity otherwise. It acts on the view given
 * to the constructor or, when there is none, on the touched view.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

public class ButtonAlphaTouchListener implements View.OnTouchListener {
    public View view;

    public ButtonAlphaTouchListener() {
    }

    public ButtonAlphaTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN dims to 0.5 when ServiceLocator.hasPendingEvents() is true and to 0.2
        // otherwise. ACTION_MOVE leaves alpha as it is, and UP, CANCEL and every other action
        // reset it to 1.0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (view == null) {
                    v.setAlpha(ServiceLocator.hasPendingEvents() ? 0.5f : 0.2f);
                } else {
                    view.setAlpha(ServiceLocator.hasPendingEvents() ? 0.5f : 0.2f);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                if (view == null) {
                    v.setAlpha(1.0f);
                } else {
                    view.setAlpha(1.0f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
