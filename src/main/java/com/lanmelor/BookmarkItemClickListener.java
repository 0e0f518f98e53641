package com.lanmelor;

import android.view.View;
import android.widget.AdapterView;

import novel.core.core.core.ReadingSnapshot;
import reader.controller.ReaderController;

/** A tap on a bookmark of ChapterMenuFragment: the reader opens the chapter at the bookmarked place. */
public class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    public final ChapterMenuFragment fragment;

    public BookmarkItemClickListener(ChapterMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadingSnapshot mark = fragment.bookmarkAdapter.getItem(position);
        if (mark == null || !(ReaderHolder.instance instanceof ReaderController)) {
            return;
        }
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        controller.openChapter(mark.chapterIndex, mark.position);
        controller.hideMenu();
    }
}
