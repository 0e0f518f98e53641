/*
 * On run, asks the held adapter to locate a chapter by its own search keyword, passing null.
 */
package com.lanmelor;

public class ActionRunnable implements Runnable {

    public final NovelChapterListAdapter action;

    public ActionRunnable(NovelChapterListAdapter action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.locateChapter(NovelChapterListAdapter.getSearchKeyword(action), null);
    }

}
