/*
 * Removes the adapter's top loading item from its page list and notifies the adapter of the
 * removal at that position.
 */
package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

public class RemoveItemRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public RemoveItemRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int idx = adapter.pages.indexOf(adapter.topLoadingItem);
        // indexOf gives -1 when the item is absent, so a second run, or a run with no loading item
        // present, changes nothing.
        if (idx >= 0) {
            adapter.pages.remove(idx);
            adapter.notifyItemRemoved(idx);
        }
    }
}
