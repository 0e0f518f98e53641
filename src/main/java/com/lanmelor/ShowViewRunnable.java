package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import app.reader.list.holder.RecommendViewHolder;

/** Puts the host's recommendation view into the holder's container (posted from bind). */
public class ShowViewRunnable implements Runnable {
    public final RecommendViewHolder holder;
    public final View view;

    public ShowViewRunnable(RecommendViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup container = (ViewGroup) holder.itemView;
        container.removeAllViews();
        container.addView(view);
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
