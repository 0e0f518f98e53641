/*
 * Wraps a chapter list adapter in a Runnable so its data-set-changed notification can be posted
 * and run later.
 */
package com.lanmelor;

public class AdapterRefreshRunnable implements Runnable {

    public final NovelChapterListAdapter adapter;

    public AdapterRefreshRunnable(NovelChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
