package com.lanmelor;

import android.content.Context;

/**
 * Plain mutable holder; fields start as 0, false or null.
 */
public class ReaderState {
    public int width;
    public Context context;
    public int pageIndex;
    public int lastIndex;

    public boolean isReady;
    public boolean isScrolling;
    public boolean isLoading;
    public boolean isFlipping;
    public boolean isTouching;

    public int touchMode;
    public String title;
    public String chapterId;
    public String sourceUrl;
}
