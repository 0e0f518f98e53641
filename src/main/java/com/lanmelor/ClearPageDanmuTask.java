package com.lanmelor;

/**
 * Clears the bullet comments (danmu) of the reader page, on the main thread (NOTIFY_CLEAR_PAGE_DANMU).
 */
public class ClearPageDanmuTask implements Runnable {
    @Override
    public void run() {
        AdUtils.clearPageDanmu();
    }
}
