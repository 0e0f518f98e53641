package com.lanmelor;

import java.util.List;

public class ChapterHolder extends SortableItem {
    public List<ShelfItem2> chapters;
    public int currentIndex;
    /**
     * Always four slots, each null until assigned.
     */
    public String[] sectionTitles = new String[4];
    public String title;
    /** Id of the group, as the group page is opened with it. */
    public String subTitle;

    public ChapterHolder(String title) {
        this.title = title;
    }

    /**
     * Not checked against the size of chapters.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
