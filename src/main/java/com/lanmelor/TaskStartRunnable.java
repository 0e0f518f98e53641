/*
 * Marks the current book session's page collection as needing a refresh, and does nothing when
 * AdUtils returns no collection; the constructor stores nothing.
 */
package com.lanmelor;

import reader.core.view.text.page.PageCollection;

public class TaskStartRunnable implements Runnable {

    public TaskStartRunnable(MenuController menuController) {
    }

    @Override
    public void run() {
        PageCollection collection = AdUtils.getBookSession();
        if (collection != null) {
            collection.setNeedsRefresh(true);
        }
    }
}
