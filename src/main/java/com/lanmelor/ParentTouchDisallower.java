/*
 * When run, asks the parent of the holder's view to stop intercepting touch events. It does
 * nothing if the view has no parent.
 */
package com.lanmelor;

import android.view.ViewParent;

public class ParentTouchDisallower implements Runnable {
    public final TipTouchListener holder;

    public ParentTouchDisallower(TipTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ViewParent parent = this.holder.view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
