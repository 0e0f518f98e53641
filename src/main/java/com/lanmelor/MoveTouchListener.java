/*
 * Touch listener that consumes only move events, letting taps and clicks through; its constructor
 * keeps nothing from the panel.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import app.novel.batchbuy.PayPreviewPanel;

public class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener(PayPreviewPanel previewPanel) {

    }

    // 仅消费滑动事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
