package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

import app.reader.model.CommentItem;

/**
 * Background render of the pages around the visible one (one before, two after); the bitmaps of
 * every other page are dropped.
 */
public class CacheTask implements Runnable {
    public final ShiftPageViewController controller;

    public CacheTask(ShiftPageViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PageAdapter adapter = ShiftPageViewController.getAdapter(controller);
        ShiftPageListView listView = ShiftPageViewController.getListView(controller);
        if (adapter == null || listView == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        adapter.renderPagesAndRecycle(new CommentItem[] {adapter.getItem(first - 1), adapter.getItem(first),
                adapter.getItem(first + 1), adapter.getItem(first + 2)});
    }
}
