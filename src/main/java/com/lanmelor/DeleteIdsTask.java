/*
 * Deletes the book row for each id in the array through BookDatabase.deleteBookRow, passing false
 * as its last argument, and reports whether every delete succeeded.
 */
package com.lanmelor;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DeleteIdsTask extends SQLiteCallback {

    public final BookDatabase dao;
    public final long[] ids;

    public DeleteIdsTask(BookDatabase dao, final long[] id) {
        this.dao = dao;
        ids = id;
    }

    @Override
    public boolean execute(final SQLiteDatabase readableDatabase) {
        try {
            // The ids are boxed into a list first, then deleted in array order.
            List<Long> aLongs = new ArrayList<>();
            for (long id : ids) {
                aLongs.add(id);
            }
            for (Long data : aLongs) {
                long rowId = data;
                try {
                    BookDatabase.deleteBookRow(dao, readableDatabase, rowId, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The first failing delete stops the loop and returns false; rows deleted
                    // before it stay deleted.
                    return false;
                }
            }
            // An empty array deletes nothing and returns true.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
