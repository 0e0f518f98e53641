package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/** Scrolls the scroll reader's list to the listener's page once the inserted rows are laid out. */
public class ScrollToItemTask implements Runnable {
    public final ChapterInsertListener listener;
    public final int position;

    public ScrollToItemTask(ChapterInsertListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        LiteReaderView.getRecyclerView(listener.owner.holder.readerView).scrollToPosition(position);
    }
}
