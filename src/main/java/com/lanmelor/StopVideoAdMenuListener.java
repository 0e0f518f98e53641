/*
 * Menu callback that reloads the reader at the chosen chapter index and then tells the ad provider
 * to stop its video ad. The chapter load gets a LoadMoreCallback that wraps the reader view's
 * endless listener. The stop notice is skipped when no ad provider is available.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class StopVideoAdMenuListener implements ChapterMenuListener {

    public final LiteReaderActivity activity;

    public StopVideoAdMenuListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterSelected(int k) {
        // A book read from a pirated site loads the chapter with flag 4; otherwise the flag is 0.
        // The other arguments are identical.
        LiteReaderView readerView = this.activity.getLiteReaderView();
        // A null book takes the flag-0 branch.
        if (this.activity.book != null
                && this.activity.book.getPiratedWebsiteReadExp()) {
            LiteReaderView.loadChapter(readerView, k, new LoadMoreCallback(readerView.endlessListener), 4, null);
        } else {
            LiteReaderView.loadChapter(readerView, k, new LoadMoreCallback(readerView.endlessListener), 0, null);
        }
        AdProvider adController = AdUtils.getAdProvider();
        if (adController != null) {
            adController.sendEvent("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
    }
}
