package com.lanmelor;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the reader's empty page: the reload button, the loading view and the error view. */
public class EmptyViewHolder {
    public final PageAdapter adapter;
    public TextView title;
    public LinearLayout detailContainer;
    public LinearLayout container;

    public EmptyViewHolder(PageAdapter adapter) {
        this.adapter = adapter;
    }
}
