package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.NovelDownloadListAdapter;

/**
 * The floating group header: opens or closes the group it shows.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public HeaderClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChapterListState group = activity.chapterListState;
        NovelDownloadListAdapter adapter = activity.chapterAdapter;
        if (group == null || adapter == null) {
            return;
        }
        int position = adapter.displayItems.indexOf(group);
        if (position < 0) {
            return;
        }
        if (group.expanded) {
            group.expanded = false;
            adapter.removeGroupItems(position, group);
        } else {
            group.expanded = true;
            adapter.insertGroupItems(position, group);
        }
        activity.bindChapterState(group);
    }
}
