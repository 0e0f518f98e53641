package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** One cloud-sync merge: inserts the new books, deletes the removed ids, updates the changed books. */
public class BatchTask extends SQLiteCallback {
    public final BookDatabase database;
    public final List<BookEntry> added;
    public final List<Long> removed;
    public final List<BookEntry> changed;

    public BatchTask(BookDatabase database, List<BookEntry> added, List<Long> removed, List<BookEntry> changed) {
        this.database = database;
        this.added = added;
        this.removed = removed;
        this.changed = changed;
    }

    @Override
    public boolean execute(SQLiteDatabase db) {
        BookDatabase.insertBooks(database, db, added);
        if (removed != null) {
            for (Long gid : removed) {
                BookDatabase.deleteBookRow(database, db, gid, false);
            }
        }
        BookDatabase.updateRows(database, db, changed);
        return true;
    }
}
