/*
 * Collects ad reporting work as static boolean flags and emits the matching reader, detail-image
 * and stat events later in one pass. The mark and schedule methods either report at once when
 * NovelUtility.isAdFreeMode() is true or only raise a flag, while the other flags are public
 * fields that callers set directly. flushPendingReports() drains most flags in a fixed order, but
 * only once a current ad state exists. flushPendingLogs() drains the three show-report flags
 * without that check. Both flush methods lock on the class, but setting a flag takes no lock.
 */
package com.lanmelor;

import android.text.TextUtils;

import novel.sdk.core.report.event.constants.ActionType;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.reader.data.model.BookInfo;

import java.util.HashMap;

/**
 * 广告事件刷写器
 * 集中管理待上报事件的标记。
 */
public abstract class AdEventFlusher {

    /** 待刷写事件标记 - 显示上报 */
    public static boolean pendingShowReport;
    /** 待刷写事件标记 - 激励详情展示上报 */
    public static boolean pendingBannerShow;
    /** 待刷写事件标记 - 书籍横幅上报 */
    public static boolean pendingBookReport;
    /** 待刷写事件标记 - 通知事件 */
    public static boolean pendingNotify;
    /** 待刷写事件标记 - 展示上报 */
    public static boolean pendingLogFlush;
    /** 待刷写事件标记 - 失败上报 */
    public static boolean pendingFailReport;
    /** 待刷写事件标记 - 丢弃上报 */
    public static boolean pendingDiscardReport;
    /** 待刷写事件标记 - 缓存清理 */
    public static boolean pendingCacheClear;
    /** 待刷写事件标记 - 展示上报（标记为 false） */
    public static boolean pendingPlainFlush;
    /** 待刷写事件标记 - 展示上报（标记为 true） */
    public static boolean pendingForcedFlush;

    /**
     * 标记失败事件待上报
     */
    public static void markDiscardPending() {
        // In ad-free mode the failure is logged immediately instead of being deferred, and no flag
        // is raised.
        if (NovelUtility.isAdFreeMode()) {
            ReaderFlags.logReaderEvent("adcontenterror");
            ReaderFlags.logNovelDetailImage(ActionType.FAIL);
            return;
        }
        // Sets the failure flag, not pendingDiscardReport, so the later flush emits the
        // adcontenterror event and the FAIL image action.
        pendingFailReport = true;
    }

    /**
     * 标记缓存清理事件待清理
     */
    public static void scheduleCacheClear() {
        // Ad-free mode tracks the show URLs right away; otherwise the same call waits for the
        // flush.
        if (NovelUtility.isAdFreeMode()) {
            ReaderFlags.trackShowUrls();
            return;
        }
        pendingCacheClear = true;
    }

    /**
     * 标记通知事件待处理
     */
    public static void scheduleBannerShow() {
        if (NovelUtility.isAdFreeMode()) {
            AdViewProcessor adState = AdViewHost.getInstance().mCurrentAdState;
            return;
        }
        // Only raises pendingNotify, which the flush clears without reporting anything.
        pendingNotify = true;
    }

    /**
     * 尝试上报全部待刷写事件
     * 线程安全，按顺序处理
     */
    public static synchronized void flushPendingReports() {
        // Without a current ad state the method returns before touching any flag, so every raised
        // flag survives until a later call finds one.
        if ((AdViewHost.getInstance().mCurrentAdState == null)) {
            return;
        }

        if (pendingNotify) {
            pendingNotify = false;
        }

        if (pendingShowReport) {
            ReaderFlags.logNovelDetailImage(ActionType.SHOW);
            pendingShowReport = false;
        }

        if (pendingBookReport) {
            HashMap<String, String> extra = new HashMap<>();
            // The id starts from the last account id. A hijack id is built below only when this
            // string is empty and the current book is pirated.
            String bookId = String.valueOf(NovelUtility.getLastAccountId());
            String pageType = "novel";
            String statSource = AnalyticsTracker.statSource;
            BookInfo bookInfo = ReaderDataManager.instance.currentBook;
            if (bookInfo != null && bookInfo.pirated) {
                if (TextUtils.isEmpty(bookId)) {
                    bookId = new NovelCoreReaderManagerCallbackImpl(AppContext.getAppContext())
                            .buildHijackBookId(bookInfo.bookId, bookInfo.sourceUrl);
                }
                // A pirated book switches the page type and stat source, so the banner stat is
                // filed under the hijack values.
                pageType = "novel_hijack";
                statSource = "aladdin_zhuanma";
            }
            extra.put("bookid", bookId);
            StatsReporter.logStatEvent("1024", "show", "adpagebanner", "banner", pageType, statSource, extra);
            pendingBookReport = false;
        }

        if (pendingBannerShow) {
            CursorUtils.sendAdStat(StatsReporter.getStatFrom(true), "show", "afd", "1086", "addetailurl", null,
                    "encourage");
            pendingBannerShow = false;
        }

        if (pendingDiscardReport) {
            ReaderFlags.logNovelDetailImage(ActionType.DISCARD);
            ReaderFlags.logReaderEvent("adcontenterror");
            pendingDiscardReport = false;
        }

        if (pendingCacheClear) {
            ReaderFlags.trackShowUrls();
            pendingCacheClear = false;
        }

        if (pendingFailReport) {
            ReaderFlags.logReaderEvent("adcontenterror");
            ReaderFlags.logNovelDetailImage(ActionType.FAIL);
            pendingFailReport = false;
        }
    }

    /**
     * 刷写待上报的展示事件
     * 线程安全
     */
    public static synchronized void flushPendingLogs() {
        // Unlike flushPendingReports, these reports do not check for a current ad state, and each
        // cast expects getCurrentAdInfo to return an AdCreativeInfo.
        if (pendingLogFlush) {
            NovelShowReporter.reportShow((AdCreativeInfo) ReaderFlags.getCurrentAdInfo());
            pendingLogFlush = false;
        }
        if (pendingPlainFlush) {
            NovelShowReporter.reportShowFlagged((AdCreativeInfo) ReaderFlags.getCurrentAdInfo(), false);
            pendingPlainFlush = false;
        }
        // The plain and forced variants differ only in the boolean passed to reportShowFlagged,
        // and both may fire in one call.
        if (pendingForcedFlush) {
            NovelShowReporter.reportShowFlagged((AdCreativeInfo) ReaderFlags.getCurrentAdInfo(), true);
            pendingForcedFlush = false;
        }
    }

}
