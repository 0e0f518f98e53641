/*
 * When run, installs a click listener on the add-to-shelf view that forwards the stored
 * StartReadEvent to the view's callback.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

public class ShelfClickBinder implements Runnable {

    public final NovelBookDetailAddToShelfViewLarge view;
    public final StartReadEvent item;

    public ShelfClickBinder(NovelBookDetailAddToShelfViewLarge view, StartReadEvent item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one assigned after run() is still used. A
                // null callback means the click does nothing, and a callback that is not a
                // ShelfClickListener throws ClassCastException.
                NovelBookDetailAddToShelfViewLarge.Callback callback = view.callback;
                if (callback != null) {
                    ((ShelfClickListener) callback).onShelfClick(item);
                }
            }
        });
    }
}
