/*
 * Touch listener for a LiteReaderView that writes each MotionEvent's action, down position and
 * move distances into the view's state. On a finger-up it either posts a ReaderTouchTask or
 * handles an existing scroll state, and it may post a delayed ReaderDelayTask. It returns false on
 * every path, so the event still reaches the view's own handlers, and any exception is swallowed
 * with the same result.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderTouchListener implements View.OnTouchListener {
    public final LiteReaderView readerView;
    
    public ReaderTouchListener(LiteReaderView liteReaderView) {
        readerView = liteReaderView;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ReaderLogger.debug("LiteReaderView", "onTouch: three things" + motionEvent.getAction());
            LiteReaderView.setTouchAction(this.readerView, motionEvent.getAction());
            // Action 0 is ACTION_DOWN: x goes to setDownX and y is passed to listView.
            if (LiteReaderView.getTouchAction(this.readerView) == 0) {
                LiteReaderView.setDownX(this.readerView, motionEvent.getX());
                LiteReaderView.listView(this.readerView, motionEvent.getY());
            }
            // Action 2 is ACTION_MOVE: each distance is the absolute gap from the value read by
            // postSelection or smoothScrollBy. For example, x 70 against 100 gives 30.
            if (LiteReaderView.getTouchAction(this.readerView) == 2) {
                LiteReaderView.showPageTransition(this.readerView);
                LiteReaderView.setMoveDistanceX(this.readerView, Math.abs(motionEvent.getX() - LiteReaderView.postSelection(this.readerView)));
                LiteReaderView.setMoveDistanceY(this.readerView, Math.abs(motionEvent.getY() - LiteReaderView.smoothScrollBy(this.readerView)));
            }
            // Action 1 is ACTION_UP. This branch runs only when recordPosition is at most 7 and
            // the RecyclerView is idle, scroll state 0.
            if (LiteReaderView.getTouchAction(this.readerView) == 1 && LiteReaderView.recordPosition(this.readerView) <= 7 && LiteReaderView.getRecyclerView(this.readerView).getScrollState() == 0) {
                // With no scroll state or state 0, a fresh ScrollStateInfo is stored and the event
                // is handled later by a posted task; a non-zero state is handled at once instead.
                if (LiteReaderView.getScrollStateInfo(this.readerView) == null || LiteReaderView.getScrollStateInfo(this.readerView).state == 0) {
                    LiteReaderView.setScrollStateInfo(this.readerView, new ScrollStateInfo());
                    LiteReaderView.getRecyclerView(this.readerView).post(new ReaderTouchTask(this, motionEvent));
                } else if (LiteReaderView.getScrollStateInfo(this.readerView).state != 0) {
                    LiteReaderView.handleTouchState(this.readerView, LiteReaderView.getScrollStateInfo(this.readerView).state, motionEvent);
                }
            }
            if (LiteReaderView.getTouchAction(this.readerView) == 1) {
                LiteReaderView.setMoveCount(this.readerView, 0);
                // The delayed task is posted 50 ms out only when onBookSwitch is below 200 and
                // getSwipeDistance is above 200, for example 120 and 350.
                if (LiteReaderView.onBookSwitch(this.readerView) < 200.0f && LiteReaderView.getSwipeDistance(this.readerView) > 200.0f) {
                    LiteReaderView.getRecyclerView(this.readerView).postDelayed(new ReaderDelayTask(this), 50);
                }
            }
            // Stored last, after every branch has read the current action.
            LiteReaderView.setLastTouchAction(this.readerView, LiteReaderView.getTouchAction(this.readerView));
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
