package com.lanmelor;

/**
 * Remembers when a page last asked for the shelf to be synced with the server.
 */
public final class ShelfSync {
    public static final String KEY_SYNC_REQUESTED = "key_shelf_sync_requested_time";

    private ShelfSync() {
    }

    public static void onSyncRequested() {
        SpManager.getInstance("NOVEL_SP_BOOK_SHELF").putLong(KEY_SYNC_REQUESTED, System.currentTimeMillis());
    }
}
