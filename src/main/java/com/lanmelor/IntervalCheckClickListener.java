package com.lanmelor;

import android.view.View;

/**
 * A tap on the check box of a chapter range selects or clears all its chapters.
 */
public class IntervalCheckClickListener implements View.OnClickListener {
    public final NovelDownloadIntervalHolder holder;

    public IntervalCheckClickListener(NovelDownloadIntervalHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.item == null) {
            return;
        }
        NovelDownloadIntervalHolder.toggleCheckState(holder.item, holder.adapter, true);
        holder.updateCheckIcon();
    }
}
