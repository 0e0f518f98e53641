/*
 * When a chapter is bought, transform saves the entry to the shelf, records it asynchronously
 * under "more_chapter_pay" and reports an "add_novel"/"buy" event, but only for pay types 0 and 2;
 * it returns null for every input.
 */
package com.lanmelor;

import app.log.NovelShelfManager;

public class BuyChapterAction extends ContextTransform {
    public final NovelJsBridge payContext;
    public final BookEntry chapterInfo;

    public BuyChapterAction(NovelJsBridge context, BookEntry item) {
        super();
        this.payContext = context;
        this.chapterInfo = item;
    }

    @Override
    public ArgsProvider transform(ArgsProvider ref) {
        // Any other pay type skips saving and reporting altogether.
        if (chapterInfo.payType == 0 || chapterInfo.payType == 2) {
            NovelShelfManager.getInstance(payContext.getContext()).saveShelfItem(chapterInfo, true);
            NovelUtility.updateRecordAsync(chapterInfo, "more_chapter_pay");
            NovelUbcLogger.reportNovelAction("add_novel",
                    "buy",
                    AnalyticsTracker.trackerValue,
                    new StringBuilder().append(chapterInfo.listView).append("").toString());
        }
        return null;
    }
}
