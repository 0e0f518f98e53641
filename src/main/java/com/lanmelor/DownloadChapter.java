package com.lanmelor;

/**
 * One chapter on the download list (row type 2). The check state is the inherited observer.
 * chapterType is the chapter's pay type from the server; types 5 to 9 cannot be downloaded and
 * type 10 is sold only with the whole book.
 */
public class DownloadChapter extends RequestState {
    public String chapterId;
    public String key;
    public int chapterIndex;
    public int chapterType;
    public String ownerId;
    public ChapterListState parentGroup;

    public DownloadChapter() {
        requestCode = 2;
    }
}
