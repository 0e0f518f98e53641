package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import reader.engine.core.page.turn.ChapterPosition;

public class BitmapFilter {
    private static final BitmapFilter INSTANCE = new BitmapFilter();
    public int filterType;
    public boolean postSelection;
    public Runnable setHeaderState;
    public int smoothScrollBy;
    public Object tailHeight;
    public Object tailInfo;
    public View tailView;

    public void apply() {
    }

    public static BitmapFilter getInstance() {
        return INSTANCE;
    }

    public Object getTailHeight() {
        return tailHeight;
    }

    /** Type 3 is the hidden state (as BrightnessPanel's mode 3). */
    public boolean isShowing() {
        return filterType != 3;
    }

    /** Sets the state as the filter type and applies it. */
    public void setState(int state) {
        setFilterType(state);
        apply();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isEnabled() {
        return isShowing();
    }

    public void setMode(int mode) {
        setFilterType(mode);
    }

    /**
     * The chapter-tail view drawn at the bottom of the current or next page while it shows (a
     * laid-out tail view); other pages come back as they are.
     */
    public Bitmap applyFilter(Bitmap page, ChapterPosition position) {
        View tail = tailView;
        if (page == null || !isShowing() || tail == null || tail.getHeight() <= 0 || !page.isMutable()
                || (position != ChapterPosition.current && position != ChapterPosition.next)) {
            return page;
        }
        Canvas canvas = new Canvas(page);
        canvas.translate(0, page.getHeight() - tail.getHeight());
        tail.draw(canvas);
        return page;
    }

    public void showTail(int arg0) {
    }
}
