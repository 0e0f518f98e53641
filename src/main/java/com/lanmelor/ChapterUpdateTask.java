package com.lanmelor;

import com.baidu.searchbox.reader.view.ChapterListAdapter;

/** Shows a loaded directory in the chapter list (posted to the UI thread by ChapterListAdapter.updateChapters). */
public class ChapterUpdateTask implements Runnable {
    public final ChapterListAdapter adapter;
    public final ChapterList directory;

    public ChapterUpdateTask(ChapterListAdapter adapter, ChapterList directory) {
        this.adapter = adapter;
        this.directory = directory;
    }

    @Override
    public void run() {
        if (directory != null) {
            ChapterListAdapter.setChapters(adapter, directory.chapterList);
            adapter.notifyDataSetChanged();
        }
    }
}
