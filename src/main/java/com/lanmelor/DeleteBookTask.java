package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

/** Deletes (or, when signed in, marks deleted) one book row. */
public class DeleteBookTask extends SQLiteCallback {
    public final BookDatabase database;
    public final long gid;
    public final boolean resetOperateTime;

    public DeleteBookTask(BookDatabase database, long gid, boolean resetOperateTime) {
        this.database = database;
        this.gid = gid;
        this.resetOperateTime = resetOperateTime;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        return BookDatabase.deleteBookRow(database, db, gid, resetOperateTime);
    }
}
