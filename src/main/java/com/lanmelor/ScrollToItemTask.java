package com.lanmelor;

public class ScrollToItemTask {

    public ScrollToItemTask(ChapterInsertListener arg0, int arg1) {
    }
}
