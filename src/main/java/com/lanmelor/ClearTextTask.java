/*
 * Runnable that empties the tip view's text on the given reader view when run, and does nothing if
 * that view has no tip view.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * clear text
 */
public class ClearTextTask implements Runnable {

    public final LiteReaderView view;

    public ClearTextTask(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LiteReaderView.getTipView(view) != null) {
            LiteReaderView.getTipView(view).setText("");
        }
    }
}
