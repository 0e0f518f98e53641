package com.lanmelor;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

/** Hands list scroll events on to the listeners registered under a key. */
public class ScrollListenerDelegate extends RecyclerView.OnScrollListener {
    public final SparseArray<RecyclerView.OnScrollListener> listeners = new SparseArray<>();

    public void setScrollListener(int key, RecyclerView.OnScrollListener listener) {
        listeners.put(key, listener);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).onScrollStateChanged(recyclerView, newState);
        }
    }
}
