package com.lanmelor;

/** Publishes the adapter's changes to its list; posted to the UI thread. */
public class NotifyDataChangedTask implements Runnable {
    public final PageAdapter adapter;

    public NotifyDataChangedTask(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
