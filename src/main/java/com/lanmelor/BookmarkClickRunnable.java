/*
 * Runnable that reports a bookmark-click reader event carrying its tag to an optional listener,
 * then calls getPageBitmap(true) on the reader mark view.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import novel.sdk.reader.core.service.ReaderEvent;

public class BookmarkClickRunnable implements Runnable {

    /**
     * Passed unchanged as the event payload.
     */
    public final String tag;
    public final EventSink2 listener;
    public final ReaderMarkMoreView holder;

    public BookmarkClickRunnable(
        ReaderMarkMoreView holder,
        EventSink2 listener,
        String tag
    ) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void run() {
        // listener is optional, but the view is used unconditionally and must be non-null.
        if (listener != null) {
            listener.onEvent2(ReaderEvent.EVENT_CLICK_BOOKMARK, tag);
        }
        holder.getPageBitmap(true);
    }
}
