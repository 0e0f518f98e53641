package com.lanmelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.NovelDownloadListAdapter;

/**
 * One row kind of the download list: inflates its layout and binds a list item to it.
 */
public abstract class ItemBinder {
    public final NovelDownloadListActivity activity;
    public final NovelDownloadListAdapter adapter;
    public final Context context;
    public final View itemView;

    public ItemBinder(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
            ViewGroup parent, int layoutId, LayoutInflater inflater) {
        this.activity = activity;
        this.adapter = adapter;
        this.context = parent.getContext();
        this.itemView = inflater.inflate(layoutId, parent, false);
    }

    public void bind(int position, RequestState item) {
        bindItem(position, item);
    }

    public abstract void bindItem(int position, RequestState item);
}
