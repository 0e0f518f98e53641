package com.lanmelor;

import android.view.View;

import app.reader.model.CommentItem;

/** Puts a page's built view into the scroll list if the page is on screen (posted to the UI thread). */
public class AttachPageTask implements Runnable {
    public final PageAdapter adapter;
    public final View view;
    public final CommentItem item;

    public AttachPageTask(PageAdapter adapter, View view, CommentItem item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        ShiftPageViewController controller = PageAdapter.getReaderController(adapter);
        if (controller != null) {
            controller.attachItemViewIfVisible(item, view);
        }
    }
}
