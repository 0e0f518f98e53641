package com.lanmelor;

import android.graphics.Bitmap;

import reader.engine.core.page.turn.ChapterPosition;

/** The widget that draws the reader's pages: redraw, drop a cached page, render one page. */
public interface BitmapSource {
    void repaint();

    void reset(ChapterPosition position);

    Bitmap renderPage(ChapterPosition position);
}
