/*
 * When run, sets the shared chapter tail holder's tail state to 0.
 */
package com.lanmelor;

import lib.reader.page.core.model.PageCollection;

public class StartTaskRunnable implements Runnable {
    public StartTaskRunnable(PageCollection collection) {
    }

    @Override
    public void run() {
        ChapterTailHolder.getInstance().setTailState(0);
    }
}
