/*
 * Plain data holder for one book in a reading list. It keeps identity, display text and reading
 * position, with public fields and matching getters and setters. The Chinese field comments give
 * the meaning of each field. Nothing is validated, so any field may be null or zero until a caller
 * sets it.
 */
package com.lanmelor;

import java.util.List;

public class NovelBookInfo {



    /** 书名 */
    public String name;
    /** 封面url */
    public String coverUrl;
    /** 作者 */
    public String author;
    /** 阅读进度 */
    public float progress;
    /** 当前章节id */
    public String currentChapterId;
    /** 当前阅读章节 */
    public String currentChapterName;
    /** 书籍id */
    public long gid;
    /** 描述 */
    public String displayText;

    /**
     * Category label. It has no Chinese comment and is set only through setCategory or direct
     * field access.
     */
    public String category;

    /**
     * Title kept apart from name. toString prints both, and no code here links the two.
     */
    public String title;



    /**
     * Image URLs. The list reference is stored as given.
     */
    public List<String> pics;



    /**
     * Returns the stored list itself, so a caller's changes to it alter this object.
     */
    public List<String> getPics() {
        return pics;
    }

    public String getCurrentChapterName() {
        return currentChapterName;
    }

    public float getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCurrentChapterId() {
        return currentChapterId;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Stores the caller's list reference. Later changes made through that reference show up here.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrentChapterName(String currentChapterName) {
        this.currentChapterName = currentChapterName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public long getGid() {
        return gid;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        // Wraps string fields in single quotes and prints numbers bare. A null field prints as
        // 'null', or as null for pics. pics uses the list's own toString, for example [a, b].
        return "NovelBookInfo{" +
                "name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", author='" + author + '\'' +
                ", progress=" + progress +
                ", currentChapterId='" + currentChapterId + '\'' +
                ", currentChapterName='" + currentChapterName + '\'' +
                ", gid=" + gid +
                ", displayText='" + displayText + '\'' +
                ", category='" + category + '\'' +
                ", title='" + title + '\'' +
                ", pics=" + pics +
                '}';
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setName(String name) {
        this.name = name;
    }
}
