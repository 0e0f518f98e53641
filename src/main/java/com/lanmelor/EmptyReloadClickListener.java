package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import app.reader.model.CommentItem;
import reader.controller.ReaderController;

/** The empty page's reload button: stops the countdown, shows the loading view and downloads the chapter. */
public class EmptyReloadClickListener implements View.OnClickListener {
    public final PageAdapter adapter;
    public final EmptyViewHolder holder;
    public final ViewGroup parent;
    public final ReaderController reader;
    public final CommentItem item;

    public EmptyReloadClickListener(PageAdapter adapter, EmptyViewHolder holder, ViewGroup parent,
            ReaderController reader, CommentItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
        this.reader = reader;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PageAdapter.stopCountdown(adapter);
        holder.container.setVisibility(View.GONE);
        holder.detailContainer.setVisibility(View.VISIBLE);
        adapter.contentLoading = true;
        reader.downloadChapter(item.chapterIndex);
    }
}
