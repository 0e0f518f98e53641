package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogChapterAdapter;

/** Click on one catalogue row: handed to the adapter's chapter listener with the row's position. */
public class ChapterClickListener implements View.OnClickListener {
    public final CatalogChapterAdapter adapter;
    public final int position;

    public ChapterClickListener(CatalogChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CatalogChapterAdapter.getChapterListener(adapter) != null) {
            CatalogChapterAdapter.getChapterListener(adapter).onItemClick(v, position);
        }
    }
}
