package com.lanmelor;

public class ScrollSelectionRunnable {

    public ScrollSelectionRunnable(ChapterListFragment arg0, int arg1) {
    }
}
