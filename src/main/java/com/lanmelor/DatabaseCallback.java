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
     * Always reports success, even when applying the schema throws. The exception is only printed.
     */
    @Override
    public boolean execute(SQLiteDatabase db) {
        try {
            BookDatabase.updateRowStatic(this.migrationHelper, db, this.schemaSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
