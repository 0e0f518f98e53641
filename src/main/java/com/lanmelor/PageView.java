package com.lanmelor;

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
}
