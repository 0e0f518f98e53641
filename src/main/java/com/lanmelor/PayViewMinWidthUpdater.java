/*
 * Runnable that sets the minimum width of one PayMultiView child to another child's width, read at
 * the moment run executes.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayViewMinWidthUpdater implements Runnable {
    public final PayMultiView payView;

    public PayViewMinWidthUpdater(PayMultiView view) {
        payView = view;
    }

    @Override
    public void run() {
        PayMultiView.getHeaderState(payView).setMinimumWidth(PayMultiView.getLastScrollTime(payView).getWidth());
    }
}
