package com.lanmelor;

import reader.engine.core.page.turn.ChapterPosition;

/** A view the reader widget shows: its size and whether it is being scrolled. */
public abstract class PageView {
    public int viewWidth;
    public int viewHeight;
    public boolean scrolling;

    public int getViewHeight() {
        return viewHeight;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /** A long press at x, y; the text view has no long-press action of its own. */
    public boolean onLongPress(int x, int y) {
        return false;
    }

    /** The chapter index of the page at position (0 when the view has no pages). */
    public int getPageIndex(ChapterPosition position) {
        return 0;
    }
}
