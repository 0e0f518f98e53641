/*
 * Runnable that saves a book record for the given BookInfo at the given index through
 * NovelTtsHelper, then posts a new DownloadEventHandler event through CursorUtils.
 */
package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import novel.reader.data.model.BookInfo;

public class DownloadCompleteTask implements Runnable{
    public final BookInfo downloadItem;
    public final int index;

    public DownloadCompleteTask(NovelCoreDownloadStoryReceiver receiver, BookInfo downloadItem, int index) {
        this.downloadItem = downloadItem;
        this.index = index;
    }

    @Override
    public void run(){
        NovelTtsHelper.saveBookRecord(downloadItem, index);
        CursorUtils.postEvent(new DownloadEventHandler());
    }
}
