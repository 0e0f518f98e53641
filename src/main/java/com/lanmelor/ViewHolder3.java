package com.lanmelor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row (group, chapter or the pinned header) of NovelChapterListAdapter. */
public class ViewHolder3 {
    public final NovelChapterListAdapter adapter;
    public ImageView indicator;
    public TextView text;
    public TextView postfix;
    public View background;

    public ViewHolder3(NovelChapterListAdapter adapter, Object unused) {
        this.adapter = adapter;
    }
}
