package com.lanmelor;

import android.view.View;

/**
 * Waits for the novel home header to be laid out, then moves the view just below it once.
 */
public class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    public final View view;

    public HeaderLayoutChangeListener(View view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View header, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom == top) {
            return;
        }
        header.removeOnLayoutChangeListener(this);
        CursorUtils.setTopMargin(view, bottom);
    }
}
