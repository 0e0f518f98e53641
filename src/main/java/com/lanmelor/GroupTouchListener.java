package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;
import app.novel.batchbuy.PayPreviewPanel;

/** Touches on the half-buy panel stay in it and do not reach the dimmed background behind. */
public class GroupTouchListener implements View.OnTouchListener {
    public final PayPreviewPanel panel;

    public GroupTouchListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
