/*
 * Combines two parent interfaces and redeclares onTouch, which takes a MotionEvent and returns a
 * boolean.
 */
package com.lanmelor;

import android.view.MotionEvent;

public interface TouchListener extends SlideInterceptor, ArgsSource {
    @Override
    boolean onTouch(MotionEvent ev);
}
