/*
 * Handles the book detail start-read button. Each show and each click sends a book statistic. A
 * click then either opens the detail's read scheme or copies the detail's book fields into
 * ReadStartParams and opens the reader with them. Clicks caught by the throttle are dropped before
 * any other check.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

public class StartReadClickTracker implements NovelBookDetailStartReadViewLarge.StartReadListener {

    @Override
    public void onReadClick(StartReadEvent event) {
        // The throttle is tested before the null checks with an argument of 500, so throttled
        // clicks send no statistic.
        if (StatsReporter.isThrottled(500L)) {
            return;
        }

        // Both the event and its detail must be present, because every value used below is read
        // from detail.
        if (event == null || event.detail == null) {
            return;
        }
        // The click statistic is sent before the branch, so it is recorded whichever way the book
        // is opened.
        CursorUtils.sendBookStat(event.detail.from, "click",
                "detail", "detail_read", event.source,
                event.detail.gid, event.statKey, event.statValue);

        // 有跳转链接时直接打开，否则按书籍信息开始阅读
        if (!TextUtils.isEmpty(event.detail.readScheme)) {
            AdNavigator.openScheme(event.detail.readScheme);
        } else {
            // Carries book id, name, author, gid, cover and chapter id, plus chapter title and
            // extra info, into the reader launch.
            ReadStartParams readStartParams = new ReadStartParams();
            readStartParams.bookId = event.detail.bookId;
            readStartParams.bookName = event.detail.bookName;
            readStartParams.author = event.detail.author;
            readStartParams.gid = event.detail.gid;
            readStartParams.image = event.detail.coverUrl;
            readStartParams.cid = event.detail.chapterId;

            readStartParams.chapterTitle = event.detail.chapterTitle;
            readStartParams.extraInfo = event.detail.extraInfo;

            CursorUtils.openReaderWithBook(readStartParams);
        }

    }

    @Override
    public void onStartReadShown(StartReadEvent event) {
        // Show events are not throttled, so each call with a detail sends one show statistic.
        if (event == null || event.detail == null) {
            return;
        }

        // 发送统计
        CursorUtils.sendBookStat(event.detail.from, "show",
                "detail", "detail_read", event.source,
                event.detail.gid, event.statKey, event.statValue);
    }
}
