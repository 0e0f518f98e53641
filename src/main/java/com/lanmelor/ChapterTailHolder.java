package com.lanmelor;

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
}
