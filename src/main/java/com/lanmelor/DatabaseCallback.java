/*
 * Applies a schema entry through the book database's static update helper and turns any exception
 * into a false result, so the caller gets success or failure as a boolean.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseCallback extends SQLiteCallback {
    public final BookEntry schemaSpec;
    public final BookDatabase migrationHelper;

    public DatabaseCallback(BookDatabase helper, BookEntry schema) {
        this.migrationHelper = helper;
        this.schemaSpec = schema;
    }

    /**
     * Reports failure when applying the schema throws. The exception is printed.
     */
    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            // The helper gets both stored fields plus the database handed to this call.
            BookDatabase.updateRowStatic(this.migrationHelper, db, this.schemaSpec);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
