/*
 * Forwards loaded shelf items, together with the shelf callback fixed at construction, to
 * ShelfNotifier.notifyItems.
 */
package com.lanmelor;

import java.util.List;

// 将加载完成的列表转交书架通知
public class ListLoadCallback implements ItemsLoadedListener {

    // 书架回调
    public final ShelfLoader.ShelfCallback callback;

    public ListLoadCallback(ShelfLoader.ShelfCallback callback) {
        this.callback = callback;
    }

    // 列表加载完成后的回调方法
    @Override
    public void onItemsLoaded(List<NovelBookInfo> shelfItems) {
        ShelfNotifier.notifyItems(shelfItems, callback);
    }
}
