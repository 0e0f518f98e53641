package com.lanmelor;

import java.util.List;

public class ChapterHolder extends BaseItem {
    public List<Chapter> chapters;
    public int currentIndex;
    /**
     * Always four slots, each null until assigned.
     */
    public String[] sectionTitles = new String[4];
    public String title;

    public ChapterHolder(String title) {
        this.title = title;
    }

    /**
     * Not checked against the size of chapters.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
}
