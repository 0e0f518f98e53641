/*
 * Consumes only move events on the view it is attached to; every other action returns false and
 * goes on to the view's own handling.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import app.novel.batchbuy.PayPreviewPanel;

public class MoveTouchListener2 implements View.OnTouchListener {

    public MoveTouchListener2(PayPreviewPanel payPreviewPanel) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;//只消费移动事件
    }
}
