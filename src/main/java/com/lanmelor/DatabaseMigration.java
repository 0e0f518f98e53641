/*
 * Wraps a single BookDatabase.moveToOnline call as an SQLiteCallback, holding the helper, entry
 * and version to pass along with the database it is handed.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseMigration extends SQLiteCallback {
    public final BookDatabase helper;
    public final BookEntry table;
    /**
     * Forwarded unchanged to moveToOnline and not read anywhere else.
     */
    public final int version;

    public DatabaseMigration(BookDatabase dbHelper, BookEntry onlineBook, int version) {
        this.helper = dbHelper;
        this.table = onlineBook;
        this.version = version;
    }

    @Override // com.lanmelor.SQLiteCallback
    public boolean execute(SQLiteDatabase database) {
        try {
            // Returns false when the insert throws. The exception is printed.
            BookDatabase.moveToOnline(this.helper, database, this.table, this.version);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
