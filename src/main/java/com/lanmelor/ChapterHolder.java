package com.lanmelor;

import java.util.List;

public class ChapterHolder extends SortableItem {
    public List<ShelfItem2> chapters;
    public int currentIndex;
    /**
     * Always four slots, each null until assigned.
     */
    public String[] sectionTitles = new String[4];
    /** Id of the group, as the group page is opened with it. */
    public String groupId;
    public String displayName;
    public String uid;
    /** Gid of the book whose cover the group shows. */
    public long coverBookId;
    public String bookNames;
    public String subtitle;
    public int state;

    public ChapterHolder(String groupId) {
        this.groupId = groupId;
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
