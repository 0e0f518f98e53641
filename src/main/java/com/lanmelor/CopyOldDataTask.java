package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Copies the downloads and shelf books (table searchboxdownload) of the older database into the new one. */
public class CopyOldDataTask extends OldTableCopyTask {
    public CopyOldDataTask(SearchBoxDbHelper helper, SQLiteDatabase database) {
        super(helper, database, "searchboxdownload");
    }
}
