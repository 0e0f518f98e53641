package app.novel.batchbuy;

/** The panel that a batch-buy popup shows (ChapterListAdapter2.footerView): told when the popup opens. */
public interface BatchBuyCallback {
    void onShow();
}
