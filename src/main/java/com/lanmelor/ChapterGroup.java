package com.lanmelor;

import java.util.List;

public class ChapterGroup {
    public List<CatalogItem> chapters;
    public String groupName;
    public String title;
    public String url;

    public void setChapters(List<CatalogItem> chapters) {
        this.chapters = chapters;
    }
}
