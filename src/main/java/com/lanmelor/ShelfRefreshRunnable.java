/*
 * When refresh is false, re-applies the action bar view's current book and shows the add-to-shelf
 * tip with the "novel" source. When refresh is true it does nothing.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

public class ShelfRefreshRunnable implements Runnable {

    public final NovelAddToBookShelfActionBarView.ShelfStateCallback owner;
    public final boolean refresh;

    public ShelfRefreshRunnable(NovelAddToBookShelfActionBarView.ShelfStateCallback callback, boolean refresh) {
        this.owner = callback;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (!refresh) {
            NovelAddToBookShelfActionBarView view = owner.actionBarView;
            view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
            BookShelfAddTip.showAddToShelfTip(true, "novel", null, null, null, null);
        }
    }
}
