package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Closes the download list.
 */
public class CloseClickListener2 implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public CloseClickListener2(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
