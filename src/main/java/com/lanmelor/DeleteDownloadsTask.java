/*
 * Database callback that deletes rows from the searchboxdownload table matching a stored where
 * clause and arguments, and reports the result as a boolean.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DeleteDownloadsTask extends SQLiteCallback {

    public final String whereClause;
    public final String[] whereArgs;

    public DeleteDownloadsTask(final BookDatabase db, final String whereClause, final String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        // Any exception from the delete is printed and turned into false; true means the statement
        // ran, even if it matched no rows.
        try {
            db.delete("searchboxdownload", whereClause, whereArgs);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
