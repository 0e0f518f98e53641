package com.lanmelor;

import android.view.View;

import app.reader.model.CommentItem;
import reader.controller.ReaderController;

/** Tap on the placeholder shown when the host gave no ad page view: the chapter is downloaded again. */
public class AdEmptyClickListener implements View.OnClickListener {
    public final PageAdapter adapter;
    public final ReaderController reader;
    public final CommentItem item;

    public AdEmptyClickListener(PageAdapter adapter, ReaderController reader, CommentItem item) {
        this.adapter = adapter;
        this.reader = reader;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            reader.downloadChapter(item.chapterIndex);
        }
    }
}
