package com.lanmelor;

import android.graphics.Bitmap;

import app.reader.model.CommentItem;
import reader.core.ui.page.shift.view.BitmapState;

/**
 * Told when the widget has drawn a page of the scroll reader into its bitmap: the bitmap becomes
 * the page's cached image. Out of memory, every page is dropped and loading starts again.
 */
public class RenderCallback implements ErrorHandler {
    public final PageAdapter adapter;
    public final CommentItem item;
    public final Bitmap bitmap;

    public RenderCallback(PageAdapter adapter, CommentItem item, Bitmap bitmap) {
        this.adapter = adapter;
        this.item = item;
        this.bitmap = bitmap;
    }

    public void onRendered() {
        if (adapter.pageBitmaps != null && adapter.pageStates != null) {
            adapter.pageBitmaps.put(item.pageKey, bitmap);
            adapter.pageStates.put(item.pageKey, BitmapState.ready);
        }
        adapter.notifyDataChangedOnUiThread();
    }

    @Override
    public void onOutOfMemory() {
        adapter.resetAndRequest(-1, BookModel.formatPosition(0, 0, 0));
    }
}
