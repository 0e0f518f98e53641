/*
 * A Runnable that makes the reader's layout invisible while it keeps its space, and does nothing
 * when the reader has no layout.
 */
package com.lanmelor;

import android.view.View;

import org.geometerplus.android.fbreader.FBReader;

public class HideReaderViewTask implements Runnable {

    public final FBReader reader;

    public HideReaderViewTask(ChapterTailHolder transparentActivity, FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        View readerView = this.reader.getReaderLayout();
        if (readerView != null) {
            readerView.setVisibility(View.INVISIBLE);
        }
    }
}
