package com.lanmelor;

import android.content.Context;

import java.util.Set;

import novel.sdk.core.business.data.BookShelfSync;

/**
 * Waits for the login started from the book recommendation: once it succeeds, the recommended
 * books go onto the shelf, marked for the next shelf upload. Either way it stops listening.
 */
public class RecommendLoginHandler implements EventListener<LoginEvent> {
    public final Context context;
    public final String source;
    public final String extra;
    public final Set<Long> bookIds;

    public RecommendLoginHandler(Context context, String source, String extra, Set<Long> bookIds) {
        this.context = context;
        this.source = source;
        this.extra = extra;
        this.bookIds = bookIds;
    }

    @Override
    public void onEvent(LoginEvent event) {
        CursorUtils.unregisterEventHandler(context);
        if (event == null || !event.success || bookIds == null || bookIds.isEmpty()) {
            return;
        }
        BookShelfSync shelf = BookShelfSync.getInstance(context);
        for (Long gid : bookIds) {
            if (gid == null) {
                continue;
            }
            BookEntry entry = new BookEntry();
            entry.gid = gid;
            entry.source = source;
            shelf.addToShelf(entry, true);
        }
        ShelfSync.onSyncRequested();
    }
}
