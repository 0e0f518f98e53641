package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Copies the new-chapter alerts (table new_tip_alert) of the older database into the new one. */
public class CopyNewTipOldDataTask extends OldTableCopyTask {
    public CopyNewTipOldDataTask(SearchBoxDbHelper helper, SQLiteDatabase database) {
        super(helper, database, "new_tip_alert");
    }
}
