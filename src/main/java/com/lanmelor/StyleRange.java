package com.lanmelor;

import engine.text.page.model.state.ChapterLoadState;

/** A run of chapters (start, length) that share one load state. */
public class StyleRange {
    public int start;
    public int length;
    public ChapterLoadState style;

    public StyleRange(int start, int length, ChapterLoadState style) {
        this.start = start;
        this.length = length;
        this.style = style;
    }
}
