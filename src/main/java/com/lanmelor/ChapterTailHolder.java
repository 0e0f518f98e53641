package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import reader.controller.ReaderController;

/** The end-of-chapter area of the paged reader (comment view and tail ad); one per process. */
public class ChapterTailHolder {
    private static final ChapterTailHolder INSTANCE = new ChapterTailHolder();

    /** Milliseconds to wait before the area is built again (a theme change sets 500). */
    public int delay;

    public static ChapterTailHolder getInstance() {
        return INSTANCE;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** The area being built, the one attached to the chapter's end, and the page count when it was. */
    public LinearLayout container;
    public View attachedView;
    public boolean attached;
    public int attachTime;
    /** Index of the chapter whose end the area belongs to. */
    public int chapterId;

    /** The comment view may be shown: the reader shows a page. */
    public boolean canShow() {
        return AdUtils.isReaderShowingPage();
    }

    public boolean isTailAdEnabled() {
        return !NovelUtility.isAdFreeMode();
    }

    /** Pages of the chapter the reader shows (0 without a reader). */
    public int getPageCount() {
        ReaderController host = (ReaderController) ReaderHolder.instance;
        return host != null && host.readerView != null ? host.readerView.getTotalPages() : 0;
    }

    /** Frees the attached area from an earlier parent, so the chapter's end page can take it. */
    public void applyContainer() {
        if (attachedView != null && attachedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) attachedView.getParent()).removeView(attachedView);
        }
    }
}
