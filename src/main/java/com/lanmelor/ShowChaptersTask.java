package com.lanmelor;

/** Redraws the catalogue so that the located chapter shows in the selected colour. */
public class ShowChaptersTask implements Runnable {
    public final NovelChapterListAdapter adapter;

    public ShowChaptersTask(NovelChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
