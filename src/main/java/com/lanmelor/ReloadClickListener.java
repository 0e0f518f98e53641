package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import app.reader.model.CommentItem;
import reader.controller.ReaderController;

/** The error view's reload button: shows the loading view again and downloads the page's chapter. */
public class ReloadClickListener implements View.OnClickListener {
    public final PageAdapter adapter;
    public final ItemViewHolder holder;
    public final ReaderController reader;
    public final CommentItem item;
    public final ViewGroup parent;

    public ReloadClickListener(PageAdapter adapter, ItemViewHolder holder, ReaderController reader, CommentItem item,
            ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.reader = reader;
        this.item = item;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        holder.container.setVisibility(View.GONE);
        holder.detailContainer.setVisibility(View.VISIBLE);
        adapter.contentLoading = true;
        if (reader != null && item != null) {
            reader.downloadChapter(item.chapterIndex);
        }
        if (adapter.loadingTimeoutTask != null) {
            parent.removeCallbacks(adapter.loadingTimeoutTask);
            parent.postDelayed(adapter.loadingTimeoutTask, 5000L);
        }
    }
}
