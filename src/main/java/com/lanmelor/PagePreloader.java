package com.lanmelor;

import reader.engine.core.page.turn.ChapterPosition;

public class PagePreloader {
    public boolean isReleased;
    public LoadThread loaderThread;

    public boolean hasPage(ChapterPosition arg0) {
        return false;
    }

    public void loadPage(ChapterPosition arg0, boolean arg1) {
    }

    public void release() {
    }

    public void updatePage(ChapterPosition arg0) {
    }
}
