/*
 * Handles a shelf-query result by deciding whether the book in the stored start-read event is on
 * the bookshelf, then rebinding the add-to-shelf view. The answer comes from the ConfigReader ad
 * provider, using the book id parsed as a long.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import novel.sdk.core.config.ConfigReader;

public class ShelfButtonCallback implements EventListener {
    public final NovelBookDetailAddToShelfViewLarge view;
    public final StartReadEvent item;

    public ShelfButtonCallback(
        NovelBookDetailAddToShelfViewLarge view,
        StartReadEvent item
    ) {
        super();
        this.view = view;
        this.item = item;
    }

    @Override
    public void onEvent(Object result) {
        ShelfQueryResult event = (ShelfQueryResult) result;
        // With no event, no detail or no book id, nothing changes and the view is not rebound.
        if (item != null && item.detail!= null && !TextUtils.isEmpty(item.detail.bookId)) {
            // This starts as true, so with no ad provider the book is shown as already on the
            // shelf.
            boolean isShelf = true;
            String bookId = item.detail.bookId;
            if (!TextUtils.isEmpty(bookId)) {
                ConfigReader configReader = ConfigReader.getInstance(AppContext.getContext());
                if (configReader.adProvider != null) {
                    isShelf = configReader.adProvider.isAdded(
                            NovelUtility.parseLongOrDefault(bookId)
                    );
                }
            }
            if (isShelf) {
                // The button text and inShelf flag are written into the shared detail before bind
                // reads them.
                item.detail.buttonText = "去书架";
                item.detail.inShelf = true;
            } else {
                item.detail.buttonText = "加入书架";
                item.detail.inShelf = false;
            }
            this.view.bind(item);
        }
    }
}
