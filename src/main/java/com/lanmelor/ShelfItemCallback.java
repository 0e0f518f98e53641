/*
 * Refreshes the wrapped shelf item view when an event arrives with a non-null result, which is
 * cast to ShelfItemResult; null results are ignored.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;

public class ShelfItemCallback implements TypedCallback {
    public final AbsNovelBookShelfItemView view;

    public ShelfItemCallback(AbsNovelBookShelfItemView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object result) {
        ShelfItemResult actualResult = (ShelfItemResult) result;
        if (actualResult != null) {
            view.refresh();
        }
    }
}
