package com.lanmelor;

import android.view.View;

/**
 * A tap on a chapter range of the download list opens or closes it: its chapters are shown
 * below it, or removed again.
 */
public class IntervalCellClickListener implements View.OnClickListener {
    public final NovelDownloadIntervalHolder holder;

    public IntervalCellClickListener(NovelDownloadIntervalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChapterListState range = holder.item;
        if (range == null || holder.adapter == null) {
            return;
        }
        range.expanded = !range.expanded;
        if (range.expanded) {
            holder.adapter.insertGroupItems(range.position, range);
        } else {
            holder.adapter.removeGroupItems(range.position, range);
        }
        holder.updateTitleAndArrow();
    }
}
