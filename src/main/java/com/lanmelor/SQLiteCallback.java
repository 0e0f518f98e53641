package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** One write on the novel download table, run by BookDatabaseTask on the database thread. */
public abstract class SQLiteCallback {
    public boolean success;

    public abstract boolean execute(SQLiteDatabase db);
}
