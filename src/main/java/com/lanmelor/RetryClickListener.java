/*
 * Click handler for a retry control. It hides the holder's container and shows its detail
 * container with content loading turned on. When a reader controller is present, it asks the
 * controller to download the item's chapter. It then logs a refresh event and posts a
 * RetryTimeoutTask to run five seconds later.
 */
package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import reader.controller.ReaderController;
import app.reader.model.CommentItem;

public class RetryClickListener implements View.OnClickListener {

    public final PageAdapter controller;
    public final ItemViewHolder holder;
    public final ReaderController listener;
    public final CommentItem item;
    public final ViewGroup container;

    public RetryClickListener(PageAdapter controller, ItemViewHolder holder,
                              ReaderController listener, CommentItem item,
                              ViewGroup container) {
        this.controller = controller;
        this.holder = holder;
        this.listener = listener;
        this.item = item;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        holder.container.setVisibility(View.GONE);
        PageAdapter.setLoadingShown(controller, false);
        holder.detailContainer.setVisibility(View.VISIBLE);
        PageAdapter.setContentLoading(controller, true);

        if (listener != null) {
            listener.downloadChapter(item.chapterIndex);
        }

        BookLookup.logReaderEvent("", "click", "reader_loading", "reader_loading_refresh", "");
        // The delayed task receives this listener, so it can reach the same adapter, holder and
        // item through its public fields.
        v.postDelayed(new RetryTimeoutTask(this), 5000L);
    }

}
