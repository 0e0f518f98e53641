/*
 * Runnable that sets the holder's referenced view to GONE when run, and does nothing when that
 * view reference is null.
 */
package com.lanmelor;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final ViewHolder holder;

    public HideViewRunnable(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        View view = holder.viewRef.view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
