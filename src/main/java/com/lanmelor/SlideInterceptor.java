package com.lanmelor;

import android.view.MotionEvent;

/**
 * Asked by the sliding panel before it starts a slide; returning true keeps the touch for the page.
 */
public interface SlideInterceptor {
    boolean onTouch(MotionEvent ev);
}
