package com.cylelin.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hz.lib.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation SDK's database. DAOs create their tables on first use and read rows back as
 * ContentValues; close() closes the connection, and the next call opens it again.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cylelin_sdk.db";
    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(XUtil.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** columns is the parenthesised column list, e.g. "(id INTEGER PRIMARY KEY, name TEXT)". */
    public void createTable(String table, String columns) {
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " " + columns);
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        return getWritableDatabase().update(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        return getWritableDatabase().delete(table, where, whereArgs);
    }

    public long count(String table) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    public List<ContentValues> query(String table, String[] columns, String selection, String[] selectionArgs,
                                     String groupBy, String having, String orderBy, String limit) {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }
}
