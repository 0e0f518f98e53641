package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Copies the shelf groups (table novelshelfgroup) of the older database into the new one. */
public class CopyShelfGroupOldDataTask extends OldTableCopyTask {
    public CopyShelfGroupOldDataTask(SearchBoxDbHelper helper, SQLiteDatabase database) {
        super(helper, database, "novelshelfgroup");
    }
}
