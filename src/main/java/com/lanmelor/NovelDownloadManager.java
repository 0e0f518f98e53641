package com.lanmelor;

/**
 * Offline downloads of books: a book taken off the shelf loses its downloaded files.
 */
public class NovelDownloadManager {
    public static final NovelDownloadManager INSTANCE = new NovelDownloadManager();

    public static NovelDownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancelDownload(String downloadIds, String gid) {
        long id = NovelUtility.parseLongOrDefault(gid);
        if (id > 0) {
            BookDatabase.getInstance().deleteBookFiles(false, id);
        }
    }
}
