/*
 * Passes the children of a loaded ContentBean to BookDeleteRecorder.deliverRecentBooks together
 * with the held loader and index. A null result, null children or an empty list delivers null
 * instead, and onFinish always delivers null.
 */
package com.lanmelor;

import android.content.Context;

public class ListLoadCallback2 implements ResultCallback {
    public final Context context;
    public final int index;
    public final RecentBooksCallback loader;

    public ListLoadCallback2(Context context, RecentBooksCallback loader, int index) {
        this.context = context;
        this.loader = loader;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a ContentBean fails this cast with ClassCastException.
        ContentBean item = (ContentBean) result;
        if (item != null && item.children != null && item.children.size() > 0) {
            BookDeleteRecorder.deliverRecentBooks(item.children, this.loader, this.index);
            return;
        }
        BookDeleteRecorder.deliverRecentBooks(null, this.loader, this.index);
    }

    @Override
    public void onFinish() {
        BookDeleteRecorder.deliverRecentBooks(null, this.loader, this.index);
    }

}
