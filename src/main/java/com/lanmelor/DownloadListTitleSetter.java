/*
 * Holds an activity and a string, and when run puts the string into the activity's banner text
 * view, so the update can be posted as a task.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadListTitleSetter implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public DownloadListTitleSetter(NovelDownloadListActivity downloadListActivity, String text) {
        this.activity = downloadListActivity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.bannerTextView.setText(this.text);
    }
}
