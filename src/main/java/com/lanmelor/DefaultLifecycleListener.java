/*
 * Reports reader lifecycle events to the shared event sink. Creation stores an uptime start mark
 * and sends a start-reading event with the book's read type. Start sends the uptime elapsed since
 * that mark. Destroy defers a task by 300 ms. Page turns log a chapter event.
 */
package com.lanmelor;

import android.content.Context;
import android.os.SystemClock;

import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

import org.geometerplus.fbreader.book.Book;

/**
 * 默认生命周期监听
 *
 */
public final class DefaultLifecycleListener extends ReaderEventAdapter {

    /**
     * Uptime in ms, set on create; onActivityStart subtracts it, so before any create it is 0 and
     * the reported time is the raw uptime.
     */
    public long startTime;
    public long endTime;

    public DefaultLifecycleListener() {

    }

    @Override public void onActivityCreate(Context context) {
        startTime = SystemClock.uptimeMillis();
        String readType = "";
        // The read type stays an empty string when the repository holds no book.
        Book book = PiratedBookRepository.getInstance().book;
        if (book != null) {
            readType = String.valueOf(book.getReadType());
        }
        EventSink2 sink = ServiceHolder.sInstance.eventSink;
        // Events are dropped silently when no sink is registered.
        if (sink != null) {
            // 开始阅读
            sink.onEvent2(ReaderEvent.UBC_EVENT_START_READING, readType, "");
        }
    }

    @Override public void onActivityDestroy(Context context) {
        MainHandler2.postDelayed(new DelayedDestroyTask(this), 300L);
    }

    @Override public void onActivityStart(Context context) {
        endTime = SystemClock.uptimeMillis();
        // Example: a start of 1000 and an end of 1450 give "450ms".
        String readingTime = (endTime - startTime) + "ms";
        EventSink2 sink = ServiceHolder.sInstance.eventSink;
        if (sink != null) {
            // 阅读时间记录事件
            sink.onEvent2(ReaderEvent.EVENT_LOG_READING_TIME, readingTime, String.valueOf(1));
        }
    }

    @Override
    public void onTurnPage(int direction, int startPageIndex, int currentChapterIndex,
                           int endPageIndex) {
        // Only turns that actually land on a different page are logged.
        if (startPageIndex != endPageIndex) {
            // 打点
            String state = "856";
            String status = "free_chapter";
            String from = "zhuanma";

            ConfigData2 configData = PiratedBookRepository.getInstance().piratedChapterExtra;
            // Route and chapter ids fall back to empty strings when the extra data or the chapter
            // is missing.
            String routeId = configData != null ? configData.subtitle : "";

            CatalogItem catalogItem =
                    AdUtils.getChapterAt(currentChapterIndex);
            String tabId = catalogItem != null ? catalogItem.chapterId : "";
            BookLookup.logEvent(state, "online", status, from, routeId, tabId, null);
        }
    }
}
