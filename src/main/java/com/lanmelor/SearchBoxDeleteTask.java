/*
 * Deletes the given ids' rows from the searchboxdownload table, first setting a ConfigReader entry
 * keyed by each row's gid to 0. execute queries the matching rows, applies the reset for each
 * positive gid, closes the cursor, then deletes; it returns true even when either step throws.
 */
package com.lanmelor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import novel.sdk.core.config.ConfigReader;
import novel.data.db.download.schema.DownloadColumns;

public class SearchBoxDeleteTask extends SQLiteCallback {
    public final long[] ids;
    public final BookDatabase condition;

    public SearchBoxDeleteTask(BookDatabase conditionCls, long[] searchboxDownloadIds) {
        condition = conditionCls;
        ids = searchboxDownloadIds;
    }

    /**
     * Resets the stored value for every positive gid among the matching rows, then deletes those rows.
     */
    @Override
    public boolean execute(SQLiteDatabase database) {
        try {
            Cursor cursor = null;
            try {
                // The query adds the condition's uid selection to the id placeholder clause, while
                // the later delete uses only the id clause built by getWhereClauseForIds.
                cursor = database.query("searchboxdownload", null, BookDatabase.buildIdsWhereClause(ids.length) + condition.buildUidSelection(), BookDatabase.toStringArray(ids), null, null, null);
                if (cursor != null) {
                    final int colIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                    cursor.moveToFirst();
                    while (true) {
                        boolean isEnd = cursor.isAfterLast();
                        if (isEnd) {
                            break;
                        }
                        final long tid = cursor.getLong(colIndex);
                        // Zero or negative gids are skipped; a row with gid 42 sets the key "42"
                        // to 0.
                        if (tid > 0) {
                            ConfigReader.getInstance(AppContext.getContext()).apply(String.valueOf(tid), 0);
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A failed scan is printed only when debug is on and does not prevent the delete
                // below.
                if (AppContext.debug) {
                    e.printStackTrace();
                }
            } finally {
                CursorUtils.closeCursorQuietly(cursor);
            }

            // Runs after the cursor has been closed, whether or not the scan succeeded.
            database.delete("searchboxdownload", BookDatabase.getWhereClauseForIds(ids.length), BookDatabase.toStringArray(ids));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // true is returned even when the delete throws.
        return true;
    }
}
