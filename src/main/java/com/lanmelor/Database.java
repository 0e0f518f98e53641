package com.lanmelor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The novel database by record class (the shelf groups, ShelfGroupRecord): queries run on the
 * calling thread, writes on the novel db executor and then call back with their success.
 */
public class Database {
    /** Told whether a write changed rows. */
    public interface Callback {
        void onDone(boolean success);
    }

    private static volatile Database instance;
    private final SQLiteOpenHelper helper;

    private Database(Context context) {
        helper = SearchBoxDbHelper.getInstance(context, "SearchBoxNovel.db", DefaultValues.value);
    }

    public static Database getInstance(Context context) {
        if (instance == null) {
            synchronized (Database.class) {
                if (instance == null) {
                    instance = new Database(context == null ? AppContext.getContext() : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static String tableOf(Class<?> recordClass) {
        if (recordClass == ShelfGroupRecord.class) {
            return ShelfGroupRecord.TABLE;
        }
        throw new IllegalArgumentException("no table for " + recordClass);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> query(Class<T> recordClass, QueryCondition condition) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(tableOf(recordClass), null, condition.getSelection(),
                    condition.getSelectionArgs(), null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                rows.add((T) ShelfGroupRecord.fromCursor(cursor));
            }
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
        return rows;
    }

    public int count(Class<?> recordClass, QueryCondition condition) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(tableOf(recordClass), new String[]{"count(*)"},
                    condition.getSelection(), condition.getSelectionArgs(), null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            CursorUtils.closeCursorQuietly(cursor);
        }
    }

    public void insert(Class<?> recordClass, final ContentValues values, Callback callback) {
        final String table = tableOf(recordClass);
        write(callback, new Write() {
            @Override
            public boolean run(SQLiteDatabase db) {
                return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0;
            }
        });
    }

    /** Sets condition.contentValues on the matching rows. */
    public void update(Class<?> recordClass, final QueryCondition condition, Callback callback) {
        final String table = tableOf(recordClass);
        write(callback, new Write() {
            @Override
            public boolean run(SQLiteDatabase db) {
                return db.update(table, condition.contentValues, condition.getSelection(), condition.getSelectionArgs()) > 0;
            }
        });
    }

    public void delete(Class<?> recordClass, final QueryCondition condition, Callback callback) {
        final String table = tableOf(recordClass);
        write(callback, new Write() {
            @Override
            public boolean run(SQLiteDatabase db) {
                return db.delete(table, condition.getSelection(), condition.getSelectionArgs()) > 0;
            }
        });
    }

    private interface Write {
        boolean run(SQLiteDatabase db);
    }

    private void write(final Callback callback, final Write write) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    ok = write.run(helper.getWritableDatabase());
                } catch (Exception e) {
                    Logger3.logException(e);
                }
                if (callback != null) {
                    callback.onDone(ok);
                }
            }
        }, "novel_db_task");
    }
}
