/*
 * Deletes the rows of the searchboxdownload table that match a stored where clause and its
 * arguments, once handed a database.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DownloadDeleteAction extends SQLiteCallback {
    public final String whereClause;
    public final String[] whereArgs;

    public DownloadDeleteAction(BookDatabase bookDatabase, String whereClause, String[] whereArgs) {
        super();
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            db.delete("searchboxdownload", whereClause, whereArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
