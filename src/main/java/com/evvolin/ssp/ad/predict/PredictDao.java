/*
 * Stores and reads per-tag prediction records in one SQLite table, keyed by the "tag_id" column,
 * through a helper that each method opens and closes again. Records come in as DpInfo objects or
 * as ContentValues, and go out as a list of DpInfo for a set of tag IDs. The updateX methods each
 * build a partial row and pass it to updateAndInsert, which updates the tag's row first and adds
 * it only when nothing matched. Every database step runs inside synchronized (this), and
 * add(ContentValues) re-enters the same lock from updateAndInsert.
 */
package com.evvolin.ssp.ad.predict;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evvolin.ssp.ad.model.DpInfo;
import com.evvolin.ssp.ad.core.db.helper.PredictDbHelper;
import com.evvolin.ssp.ad.core.util.LogUtil;

import java.util.ArrayList;

public class PredictDao {
    private PredictDbHelper dbHelper;

    private PredictDao(Context context) {
        this.dbHelper = new PredictDbHelper(context);
    }

    /**
     * Each call builds a new DAO with its own helper, so the synchronized blocks only order calls
     * made on one instance.
     */
    public static PredictDao getInstance(Context context) {
        return new PredictDao(context);
    }

    /**
     * Copies every DpInfo field into a row and stores it through add(ContentValues). An exception
     * while building the row gives false.
     */
    public boolean add(DpInfo dpInfo) {
        boolean added;
        synchronized (this) {
            added = false;
            long insert;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("tag_id", dpInfo.tagId);
                contentValues.put("is_allowed", Integer.valueOf(dpInfo.isAllowed));
                contentValues.put("is_popup", Integer.valueOf(dpInfo.isPopup));
                contentValues.put("is_launched", Integer.valueOf(dpInfo.isLaunched));
                contentValues.put("is_returned", Integer.valueOf(dpInfo.isReturned));
                contentValues.put("duration", Long.valueOf(dpInfo.duration));
                contentValues.put("predict_value", dpInfo.predictValue);
                contentValues.put("extra", dpInfo.extra);
                contentValues.put("update_time", Long.valueOf(dpInfo.updateTime));
                insert = add(contentValues);
            } catch (Exception e) {
                LogUtil.eNoClassName("add", "Exception: " + e.getMessage());
                return false;
            }
            // Any nonzero result from add(ContentValues) counts as added; that method gives 0 when
            // it throws.
            if (insert != 0) {
                added = true;
            }
        }
        return added;
    }

    public boolean delete(String tagId) {
        boolean deleted = false;
        synchronized (this) {
            int deletedRows;
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                String table = "t_ubixad_dp_admeta_predict";
                String format = String.format("%s=?", new Object[]{"tag_id"});
                String[] whereArgs = new String[]{String.valueOf(tagId)};
                // The result is the number of rows removed for the tag, so a missing tag gives
                // false.
                deletedRows = writableDatabase.delete(table, format, whereArgs);
                writableDatabase.close();
                this.dbHelper.close();
            } catch (Exception e) {
                return false;
            }
            if (deletedRows != 0) {
                deleted = true;
            }
        }
        return deleted;
    }

    /**
     * Selects the rows whose tag_id is among the given IDs. A null or empty array returns an empty
     * list without opening the database.
     */
    public ArrayList<DpInfo> getDpInfo(String[] tagIds) {
        ArrayList<DpInfo> dpInfoList;
        synchronized (this) {
            dpInfoList = new ArrayList<>();
            try {
                StringBuilder sqlBuilder = new StringBuilder();
                ArrayList<String> varList = new ArrayList<>();
                // Each non-empty ID adds one "?" and one argument. For example,
                // {"a","b"} gives "tag_id IN (?,?)" with the arguments ["a","b"].
                if (tagIds != null && tagIds.length > 0) {
                    for (int i = 0; i < tagIds.length; i++) {
                        String tagId = tagIds[i];
                        if (!TextUtils.isEmpty(tagId)) {
                            if (sqlBuilder.length() > 0) {
                                sqlBuilder.append(",");
                            }
                            sqlBuilder.append("?");
                            varList.add(tagId);
                        }
                    }
                    SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();
                    String table = "t_ubixad_dp_admeta_predict";
                    String[] columns = null;
                    String format = String.format("%s IN (%s)", new Object[]{"tag_id", sqlBuilder});
                    String[] split = varList.toArray(new String[0]);
                    Cursor cursor = sqLiteDatabase.query(table, columns, format, split, null, null, null);
                    // Only tag_id, is_popup, is_allowed, predict_value, extra and update_time are
                    // read back; is_launched, is_returned and duration keep whatever values a new
                    // DpInfo starts with.
                    while (cursor.moveToNext()) {
                        DpInfo dpInfo = new DpInfo();
                        dpInfo.tagId = cursor.getString(cursor.getColumnIndex("tag_id"));
                        dpInfo.isPopup = cursor.getInt(cursor.getColumnIndex("is_popup"));
                        dpInfo.isAllowed = cursor.getInt(cursor.getColumnIndex("is_allowed"));
                        dpInfo.predictValue = cursor.getString(cursor.getColumnIndex("predict_value"));
                        dpInfo.extra = cursor.getString(cursor.getColumnIndex("extra"));
                        dpInfo.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        dpInfoList.add(dpInfo);
                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    this.dbHelper.close();
                    return dpInfoList;
                }
            } catch (Exception e) {
                // On a failure the list holds the rows read before the exception, and the cursor
                // and database are left as they were.
                e.printStackTrace();
                return dpInfoList;
            }
        }
        return dpInfoList;
    }

    /**
     * Changes only is_allowed and update_time, so on an existing row the launch, return and popup
     * columns keep their stored values.
     */
    public boolean updateAllowed(String tagId, int isAllowed) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag_id", tagId);
        contentValues.put("is_allowed", Integer.valueOf(isAllowed));
        contentValues.put("update_time", Long.valueOf(System.currentTimeMillis()));
        return updateAndInsert(contentValues);
    }

    // Updates the row of the tag; inserts it when no row was updated.
    public boolean updateAndInsert(ContentValues contentValues) {
        long add;
        boolean saved;
        synchronized (this) {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            // Exceptions from opening the database or from this update are not caught here and
            // reach the caller.
            int update = writableDatabase.update("t_ubixad_dp_admeta_predict", contentValues, String.format("%s=?", new Object[]{"tag_id"}), new String[]{contentValues.getAsString("tag_id")});
            // No row matched this tag, so the same values go to add(ContentValues). Columns not in
            // contentValues then take the table's defaults.
            if (((long) update) == 0) {
                add = add(contentValues);
            } else {
                add = (long) update;
            }
            // add(ContentValues) has already closed the database, so this check stops it from
            // being closed a second time.
            if (writableDatabase.isOpen()) {
                writableDatabase.close();
            }
            this.dbHelper.close();
            // The result is either the count of updated rows or the row id from add. A -1 from
            // replace or a 0 from a caught exception both give false.
            saved = add > 0;
        }
        return saved;
    }

    /**
     * Marks the tag as launched and clears is_returned, is_allowed and duration. ContentValues
     * stores the Boolean true, which SQLite keeps as 1.
     */
    public boolean updateLaunched(String tagId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag_id", tagId);
        contentValues.put("is_launched", Boolean.valueOf(true));
        contentValues.put("is_returned", Integer.valueOf(0));
        contentValues.put("is_allowed", Integer.valueOf(0));
        contentValues.put("duration", Integer.valueOf(0));
        contentValues.put("update_time", Long.valueOf(System.currentTimeMillis()));
        return updateAndInsert(contentValues);
    }

    /**
     * A popup resets the whole flow. For example, updatePopUp("t", true) leaves is_popup=1 and
     * sets is_launched, is_returned, is_allowed and duration to 0, whatever they held before.
     */
    public boolean updatePopUp(String tagId, boolean isPopUp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag_id", tagId);
        contentValues.put("is_popup", Boolean.valueOf(isPopUp));
        contentValues.put("is_launched", Integer.valueOf(0));
        contentValues.put("is_returned", Integer.valueOf(0));
        contentValues.put("is_allowed", Integer.valueOf(0));
        contentValues.put("duration", Integer.valueOf(0));
        contentValues.put("update_time", Long.valueOf(System.currentTimeMillis()));
        return updateAndInsert(contentValues);
    }

    public boolean updateReturned(String tagId, long duration) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag_id", tagId);
        contentValues.put("is_returned", Boolean.valueOf(true));
        // Duration is written only when it is positive. updateReturned("t", 0) therefore keeps the
        // stored duration on an existing row and sets only is_returned and update_time.
        if (duration > 0) {
            contentValues.put("duration", Long.valueOf(duration));
        }
        contentValues.put("update_time", Long.valueOf(System.currentTimeMillis()));
        return updateAndInsert(contentValues);
    }

    /**
     * SQLiteDatabase.replace inserts the row. If the row conflicts with a unique constraint of the
     * table, SQLite first removes the conflicting row. It returns the new row id, or -1 on
     * failure. An exception here is logged and turned into 0.
     */
    public long add(ContentValues contentValues) {
        synchronized (this) {
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                long replace = writableDatabase.replace("t_ubixad_dp_admeta_predict", null, contentValues);
                if (writableDatabase.isOpen()) {
                    writableDatabase.close();
                }
                this.dbHelper.close();
                return replace;
            } catch (Exception e) {
                LogUtil.eNoClassName("add", "Exception: " + e.getMessage());
                return 0;
            }
        }
    }
}
