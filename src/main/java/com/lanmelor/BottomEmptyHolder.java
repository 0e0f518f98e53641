package com.lanmelor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.NovelDownloadListAdapter;

/**
 * The blank row after the last group, which keeps the list clear of the bottom bar.
 */
public class BottomEmptyHolder extends ItemBinder {

    public BottomEmptyHolder(NovelDownloadListActivity activity, NovelDownloadListAdapter adapter,
            ViewGroup parent, LayoutInflater inflater, int layoutId) {
        super(activity, adapter, parent, layoutId, inflater);
    }

    @Override
    public void bindItem(int position, RequestState item) {
    }
}
