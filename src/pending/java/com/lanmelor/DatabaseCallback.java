package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseCallback extends SQLiteCallback {
    public final AdItem3 schemaSpec;
    public final SearchBoxDownloadDao migrationHelper;

    public DatabaseCallback(SearchBoxDownloadDao helper, AdItem3 schema) {
        this.migrationHelper = helper;
        this.schemaSpec = schema;
    }

    /**
     * Always reports success, even when applying the schema throws. The exception is only printed.
     */
    @Override
    public boolean applyMigration(SQLiteDatabase db) {
        try {
            SearchBoxDownloadDao.applyToDatabase(this.migrationHelper, db, this.schemaSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
