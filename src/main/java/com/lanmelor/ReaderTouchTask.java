package com.lanmelor;

import android.view.MotionEvent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/** A tap on the lite reader's list that did not scroll: handled once the list had its turn (menu shows or hides). */
public class ReaderTouchTask implements Runnable {
    public final ReaderTouchListener listener;
    public final MotionEvent event;

    public ReaderTouchTask(ReaderTouchListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        ScrollStateInfo info = LiteReaderView.getScrollStateInfo(listener.readerView);
        LiteReaderView.handleTouchState(listener.readerView, info == null ? 0 : info.state, event);
    }
}
