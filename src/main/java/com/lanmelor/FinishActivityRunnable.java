/*
 * Runnable that closes the shelf-group activity given at construction by calling finish on it
 * whenever it is run.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class FinishActivityRunnable implements Runnable {

    public final NovelShelfGroupActivity activity;

    public FinishActivityRunnable(NovelShelfGroupActivity novelShelfGroupActivity) {
        activity = novelShelfGroupActivity;
    }

    @Override
    public void run() {
        NovelShelfGroupActivity activity = this.activity;
        activity.finish();
    }
}
