/*
 * Runnable that removes the adapter's bottom loading item from its pages list, if present, and
 * notifies the adapter of that single removal.
 */
package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

public class ItemRemover implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public ItemRemover(LiteReaderRcvAdapter readerAdapter) {
        this.adapter = readerAdapter;
    }

    @Override
    public void run() {
        LiteReaderRcvAdapter current = this.adapter;
        int indexOf = current.pages.indexOf(current.bottomLoadingItem);
        // indexOf gives -1 when the item is absent, so nothing is removed or notified.
        if (indexOf >= 0) {
            this.adapter.pages.remove(indexOf);
            this.adapter.notifyItemRemoved(indexOf);
        }
    }
}
