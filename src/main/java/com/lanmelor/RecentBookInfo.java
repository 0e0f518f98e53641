package com.lanmelor;

/**
 * A recently read book as the recent-books list shows it.
 */
public class RecentBookInfo {
    public long gid;
    public String name;
    public String url;
    public String author;
    public float progress;
    public String currentCid;
    public String chapterName;

    public void setGid(long gid) { this.gid = gid; }
    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
    public void setAuthor(String author) { this.author = author; }
    public void setProgress(float progress) { this.progress = progress; }
    public void setCurrentCid(String currentCid) { this.currentCid = currentCid; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
}
