/*
 * A Runnable that, when run, turns on nested scrolling for the view passed to its constructor.
 */
package com.lanmelor;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class NestedScrollEnabler implements Runnable {
    public final View view;

    public NestedScrollEnabler(MotionLayout layout, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setNestedScrollingEnabled(true);
    }
}
