/*
 * Runnable that hands the page list held by its owner to that owner's activity reader view when
 * run.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$f;

public class PageLoadTask3 implements Runnable {

    /**
     * Supplies both the activity to look up the view on and the pages to apply.
     */
    public final LiteReaderActivity$f owner;

    public PageLoadTask3(LiteReaderActivity$f owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing when the activity has no reader view (any more).
        LiteReaderView view = owner.this$0.getLiteReaderView();
        if (view != null) {
            view.setPages(owner.val$pages);
        }
    }
}
