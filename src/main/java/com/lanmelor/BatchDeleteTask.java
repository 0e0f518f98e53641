package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** Deletes (or marks deleted) the book rows of the given ids. */
public class BatchDeleteTask extends SQLiteCallback {
    public final BookDatabase database;
    public final List<Long> gids;
    public final boolean resetOperateTime;

    public BatchDeleteTask(BookDatabase database, List<Long> gids, boolean resetOperateTime) {
        this.database = database;
        this.gids = gids;
        this.resetOperateTime = resetOperateTime;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        boolean all = true;
        for (Long gid : gids) {
            all &= BookDatabase.deleteBookRow(database, db, gid, resetOperateTime);
        }
        return all;
    }
}
