package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

/** Fires 5 s after a content page was bound without its bitmap: the loading view gives way to the error view. */
public class LoadingTimeoutTask implements Runnable {
    public final PageAdapter adapter;
    public final ItemViewHolder holder;
    public final ViewGroup parent;

    public LoadingTimeoutTask(PageAdapter adapter, ItemViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!adapter.contentLoading) {
            return;
        }
        holder.detailContainer.setVisibility(View.GONE);
        holder.container.setVisibility(View.VISIBLE);
        adapter.contentLoading = false;
        PageAdapter.logLoadingShown(adapter);
        adapter.loadingShown = true;
    }
}
