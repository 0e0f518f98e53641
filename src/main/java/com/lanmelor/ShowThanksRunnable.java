package com.lanmelor;

import android.view.View;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.CommentItem;

/**
 * BookTailThanksManager.showThanks on the UI thread: builds the thanks block of the book's last
 * page, keeps it as a bitmap when it fits below the text (top at scrollY) and redraws the page.
 */
public class ShowThanksRunnable implements Runnable {
    public final BookTailThanksManager manager;
    public final FBReader reader;
    public final CommentItem comment;
    public final int appendTextSize;
    public final int scrollY;
    public final boolean needBdFeeding;

    public ShowThanksRunnable(BookTailThanksManager manager, FBReader reader, CommentItem comment,
                              int appendTextSize, int scrollY, boolean needBdFeeding) {
        this.manager = manager;
        this.reader = reader;
        this.comment = comment;
        this.appendTextSize = appendTextSize;
        this.scrollY = scrollY;
        this.needBdFeeding = needBdFeeding;
    }

    @Override
    public void run() {
        BookTailThanksManager.callInflateThanksView(manager);
        View view = BookTailThanksManager.getThanksView(manager);
        if (view == null) {
            return;
        }
        BookTailThanksManager.callUpdateTextStyle(manager);
        int width = reader.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // The block must fit between the last text line and the footer.
        if (!BookTailThanksManager.checkExceedsLimit(manager, manager.getReaderViewHeight(), scrollY + height)) {
            BookTailThanksManager.setCachedBitmap(manager, null);
            return;
        }
        TailAdConfig.thanksOffset = scrollY;
        if (BookTailThanksManager.isRedrawPending(manager) || BookTailThanksManager.getCachedBitmap(manager) == null) {
            BookTailThanksManager.renderViewToBitmap(manager, view, height);
        }
        ZLAndroidWidget widget = AdUtils.getReaderWidget();
        if (needBdFeeding && widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }
}
