package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * The check icon of the floating group header: checks or unchecks the whole group.
 */
public class LeftIconClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public LeftIconClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChapterListState group = activity.chapterListState;
        if (group == null || activity.chapterAdapter == null) {
            return;
        }
        NovelDownloadIntervalHolder.toggleCheckState(group, activity.chapterAdapter, false);
        activity.bindChapterState(group);
    }
}
