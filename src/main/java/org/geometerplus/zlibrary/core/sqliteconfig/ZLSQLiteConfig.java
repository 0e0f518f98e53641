package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The reader's option store: one SQLite table of (group, name, value) text rows. */
public final class ZLSQLiteConfig extends SQLiteOpenHelper {
    private static ZLSQLiteConfig instance;

    private ZLSQLiteConfig(Context context) {
        super(context, "config.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ZLSQLiteConfig(context.getApplicationContext());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE config (groupName TEXT NOT NULL, name TEXT NOT NULL, value TEXT,"
                + " PRIMARY KEY (groupName, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Before init every option reads its default. */
    public static synchronized String getValue(String group, String name, String defaultValue) {
        if (instance == null) {
            return defaultValue;
        }
        try (Cursor cursor = instance.getReadableDatabase().rawQuery(
                "SELECT value FROM config WHERE groupName = ? AND name = ?", new String[] {group, name})) {
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
    }

    public static synchronized void setValue(String group, String name, String value) {
        if (instance == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("groupName", group);
        values.put("name", name);
        values.put("value", value);
        instance.getWritableDatabase().insertWithOnConflict("config", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void unsetValue(String group, String name) {
        if (instance == null) {
            return;
        }
        instance.getWritableDatabase().delete("config", "groupName = ? AND name = ?", new String[] {group, name});
    }
}
