package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * Set on the cover shown while a book downloads: it takes every touch, so the list behind it
 * cannot be used.
 */
public class TouchBlockListener implements View.OnTouchListener {
    public final NovelDownloadListActivity activity;

    public TouchBlockListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
