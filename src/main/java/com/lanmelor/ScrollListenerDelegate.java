package com.lanmelor;

import android.util.SparseArray;
import android.widget.AbsListView;

/** Hands list scroll events on to the listeners registered under a key. */
public class ScrollListenerDelegate implements AbsListView.OnScrollListener {
    public final SparseArray<AbsListView.OnScrollListener> listeners = new SparseArray<>();

    public void setScrollListener(int key, AbsListView.OnScrollListener listener) {
        listeners.put(key, listener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).onScrollStateChanged(view, scrollState);
        }
    }
}
