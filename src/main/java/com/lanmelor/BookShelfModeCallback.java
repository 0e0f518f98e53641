/*
 * Reapplies the saved book-shelf display mode when an event arrives. It reads the mode from the
 * NOVEL_SP_BOOK_SHELF preferences and pushes it into the tab once the tab has a shelf adapter. It
 * then reports the shelf's current vertical scroll offset to the hosting NovelHomeActivity.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

public class BookShelfModeCallback implements TypedCallback {
    public final NovelBookShelfTab tab;

    public BookShelfModeCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(Object o) {
        // The event is the NoOpCallback2 the tab registered for; the mode is read from the store.
        SharedPreferences sharedPreferences = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF").prefs;
        // Mode 2 is used when the preference store is unavailable or holds no saved mode.
        int mode = 2;
        if (sharedPreferences != null) {
            mode = sharedPreferences.getInt("key_book_shelf_mode", mode);
        }
        if (NovelBookShelfTab.getShelfAdapter(tab) != null) {
            NovelBookShelfTab.applyShelfMode(tab, mode);
        }
        Context context = tab.getContext();
        if (context instanceof NovelHomeActivity) {
            int computeVerticalScrollOffset = NovelBookShelfTab.getRecyclerView(tab).computeVerticalScrollOffset();
            ((NovelHomeActivity) context).onShelfScrolled(computeVerticalScrollOffset, true);

        }
    }
}
