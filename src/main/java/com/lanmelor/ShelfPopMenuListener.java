package com.lanmelor;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.shelf.menu.ShelfPopMenuHelper;
import app.novel.shelf.menu.ShelfPopMenuIds;

/**
 * An item of the bookshelf's pop menu was picked: the mode item switches between list (mode 1)
 * and grid (2), stores it and tells the shelf (NoOpCallback2, see BookShelfModeCallback); any
 * other item goes to the bookshelf tab.
 */
public class ShelfPopMenuListener implements ChapterTailController.ClickCallback {
    public final ShelfPopMenuHelper helper;

    public ShelfPopMenuListener(ShelfPopMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(RedPointMenuItem item) {
        if (item.iconInfo == ShelfPopMenuIds.POP_MENU_LIST_MODE || item.iconInfo == ShelfPopMenuIds.POP_MENU_GRID_MODE) {
            PreferenceHelper prefs = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF");
            int mode = prefs.getInt("key_book_shelf_mode", 2) == 1 ? 2 : 1;
            prefs.putInt("key_book_shelf_mode", mode);
            if (mode == 1) {
                prefs.putBoolean("key_book_shelf_grid_mode_used", true);
            }
            NoOpCallback2 event = new NoOpCallback2();
            event.mode = mode;
            InstanceProvider.getInstance().eventBus.post(event);
            return;
        }
        NovelBookShelfTab tab = TabManager.getInstance().getBookShelfTab();
        if (tab != null) {
            tab.onMenuItemSelected(item);
        }
    }
}
