package com.lanmelor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies one novel table from the older database (SearchBox.db, where the tables lived before
 * SearchBoxNovel.db) into the newly created one: the columns both tables have, every row. Nothing
 * happens when there is no old database or table.
 */
public class OldTableCopyTask implements Runnable {
    public static final String OLD_DB_NAME = "SearchBox.db";

    public final SearchBoxDbHelper helper;
    public final SQLiteDatabase database;
    public final String table;

    public OldTableCopyTask(SearchBoxDbHelper helper, SQLiteDatabase database, String table) {
        this.helper = helper;
        this.database = database;
        this.table = table;
    }

    @Override
    public void run() {
        File old = SearchBoxDbHelper.sContext == null ? null : SearchBoxDbHelper.sContext.getDatabasePath(OLD_DB_NAME);
        if (old == null || !old.exists() || database == null || !database.isOpen()) {
            return;
        }
        try {
            database.execSQL("ATTACH DATABASE ? AS olddb", new Object[]{old.getPath()});
            try {
                List<String> columns = new ArrayList<>();
                List<String> oldColumns = columnsOf("olddb." + table);
                for (String column : columnsOf(table)) {
                    if (oldColumns.contains(column)) {
                        columns.add(column);
                    }
                }
                if (!columns.isEmpty()) {
                    String list = TextUtils.join(",", columns);
                    database.execSQL("INSERT OR IGNORE INTO " + table + " (" + list + ") SELECT " + list
                            + " FROM olddb." + table);
                }
            } finally {
                database.execSQL("DETACH DATABASE olddb");
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    private List<String> columnsOf(String qualifiedTable) {
        List<String> columns = new ArrayList<>();
        String schema = qualifiedTable.contains(".") ? qualifiedTable.substring(0, qualifiedTable.indexOf('.') + 1) : "";
        String name = qualifiedTable.substring(schema.length());
        Cursor cursor = database.rawQuery("PRAGMA " + schema + "table_info(" + name + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
