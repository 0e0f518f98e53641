/*
 * Runnable that asks the reader activity's controller to preload the item range between the two
 * stored indices, and is meant to run after it has been posted.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class ReaderPreloadTask implements Runnable {
    public final LiteReaderActivity activity;
    public final int startIndex;
    public final int endIndex;

    public ReaderPreloadTask(LiteReaderActivity activity, int startIndex, int endIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        // Does nothing when the activity has no controller. Otherwise it passes the stored index
        // pair unchanged to preloadRange.
        if (LiteReaderActivity.getController(activity) != null) {
            LiteReaderActivity.getController(activity).preloadRange(startIndex, endIndex);
        }
    }
}
