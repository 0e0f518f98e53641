/*
 * Stores custom events in a SQLite table through the DatabaseHelper singleton, converting between
 * event objects and ContentValues rows. The constructor creates the table the first time
 * getInstance builds the shared instance. Each later method fetches the helper, runs one statement
 * and closes it in a finally block. Rows are matched by the eventId column rather than by the
 * autoincrement id. Errors are logged and swallowed everywhere except isEmpty, so callers get
 * defaults such as an empty list or -1.
 */
package com.lanmelor;

import android.content.ContentValues;

import com.cylelin.base.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomEventDao {
    public static final String TABLE_NAME = "sdk_custom_event";
    //ID
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_EVENT_ID = "eventId";
    public static final String COLUMN_EVENT_NAME = "eventName";
    public static final String COLUMN_EVENT_MESSAGE = "eventMessage";
    public static final String COLUMN_REMARK = "remark";// 备注
    public static final String COLUMN_CREATED_TS = "createdTs";
    public static final String COLUMN_LAST_ATTEMPT_TS = "lastAttemptTs";//最后一次尝试时间戳
    public static final String COLUMN_RETRY_COUNT = "retryCount";//已重试次数
    public static final String COLUMN_RETRY_INTERVAL = "retryInterval";//下次重试的等待时间
    // 已与后台上报事件
    public static final String COLUMN_HAS_REPORTED = "hasReported";

    /**
     * Projection for getUnreportedEvents. toEvent reads each of these columns by name, so a column
     * left out here comes back null and is passed as null to the CustomEvent constructor.
     */
    public static final String[] ALL_COLUMNS =
            new String[]{COLUMN_ID, COLUMN_EVENT_ID, COLUMN_EVENT_NAME, COLUMN_EVENT_MESSAGE, COLUMN_REMARK, COLUMN_RETRY_COUNT, COLUMN_RETRY_INTERVAL,
                    COLUMN_LAST_ATTEMPT_TS, COLUMN_CREATED_TS, COLUMN_HAS_REPORTED};
    /**
     * Holds only the column definitions in parentheses, which createTable receives together with
     * TABLE_NAME. Every column is NOT NULL, so each insert must supply a value for every column
     * except id, which SQLite fills from AUTOINCREMENT.
     */
    public static final String CREATE_TABLE_SQL = "("
            + COLUMN_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_EVENT_ID
            + " TEXT NOT NULL, "
            + COLUMN_EVENT_NAME
            + " TEXT NOT NULL, "
            + COLUMN_EVENT_MESSAGE
            + " INTEGER NOT NULL, "
            + COLUMN_REMARK
            + " TEXT NOT NULL, "
            + COLUMN_RETRY_COUNT
            + " INTEGER NOT NULL, "
            + COLUMN_RETRY_INTERVAL
            + " TEXT NOT NULL, "
            + COLUMN_LAST_ATTEMPT_TS
            + " TEXT NOT NULL, "
            + COLUMN_CREATED_TS
            + " TEXT NOT NULL, "
            + COLUMN_HAS_REPORTED
            + " INTEGER NOT NULL"
            + ")";
    public static final String TAG = "CustomEventDao";
    public static volatile CustomEventDao INSTANCE;

    public static final Object LOCK = new Object();

    public CustomEventDao() {

        DatabaseHelper db = DatabaseHelper.getInstance();
        db.createTable(TABLE_NAME, CREATE_TABLE_SQL);
        db.close();
    }

    public static CustomEventDao getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance and creating
        // the table twice.
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new CustomEventDao();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Update first, then insert. updateEvent returns the affected row count, or -1 when its own
     * update throws, so both zero matches and a failed update lead to an insert. Being
     * synchronized keeps saveEvent and insertEvent calls on this instance from running between the
     * update and the insert.
     */
    public synchronized void saveEvent(CustomEvent event) {//1、已存在，则更新 2、不存在则添加
        DatabaseHelper database = DatabaseHelper.getInstance();
        try {
            // 更新
            int updateRows = updateEvent(event);
            if (updateRows <= 0) {
                //插入
                database.insert(TABLE_NAME, toContentValues(event));
            }
        } catch (Exception e) {
            AdLog.logError(TAG, "updateOrAdd error ", e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteEvent(CustomEvent event) {
        DatabaseHelper database = DatabaseHelper.getInstance();
        try {
            //条件：COLUMN_EVENT_ID = 'event.getEventId()'
            //?与数组里的值一一对应
            database.delete(TABLE_NAME, CustomEventDao.COLUMN_EVENT_ID + " = ?",
                    new String[]{String.valueOf(event.getEventId())});
        } catch (Exception ex) {
            AdLog.logError(TAG, "remove error ", ex);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * COLUMN_ID is left out, so inserts get a fresh autoincrement id and updates never rewrite the
     * key.
     */
    public final ContentValues toContentValues(CustomEvent event) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_EVENT_ID, event.getEventId());
        contentValues.put(COLUMN_EVENT_NAME, event.getEventName());
        contentValues.put(COLUMN_EVENT_MESSAGE, event.getEventMessage());
        contentValues.put(COLUMN_REMARK, event.getRemark());
        contentValues.put(COLUMN_CREATED_TS, event.getCreatedTs());
        contentValues.put(COLUMN_LAST_ATTEMPT_TS, event.getLastAttemptTs());
        contentValues.put(COLUMN_RETRY_COUNT, event.getRetryCount());

        contentValues.put(COLUMN_RETRY_INTERVAL, event.getRetryInterval());
        contentValues.put(COLUMN_HAS_REPORTED, event.hasReported);


        return contentValues;
    }

    /**
     * Rewrites every column except id on all rows whose eventId matches. count starts at -1 so
     * that a thrown update can be told apart from an update that matched no rows (0).
     */
    public int updateEvent(CustomEvent event) {
        DatabaseHelper database = DatabaseHelper.getInstance();
        int count = -1;
        try {
            String[] whereArgs = new String[]{String.valueOf(event.getEventId())};
            count = database.update(TABLE_NAME, toContentValues(event), CustomEventDao.COLUMN_EVENT_ID
                    + " = ?", whereArgs);
        } catch (Exception e) {
            AdLog.logError(TAG, "update error ", e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return count;
    }

    public List<CustomEvent> getUnreportedEvents() {
        DatabaseHelper database = DatabaseHelper.getInstance();
        List<CustomEvent> eventsInfos = new ArrayList<>();

        try {
            List<ContentValues> contentValues =
                    database.query(TABLE_NAME, ALL_COLUMNS,
                            COLUMN_HAS_REPORTED + "=?", new String[]{String.valueOf(0)}, null, null,
                            null, null);
            // A null or empty result leaves eventsInfos empty. If conversion fails part-way, the
            // events converted so far are still returned.
            if (contentValues != null && contentValues.size() > 0) {
                for (ContentValues value : contentValues) {
                    eventsInfos.add(toEvent(value));
                }
            }
        } catch (Exception ex) {
            AdLog.logError(TAG, "getReportFailedEventList error ", ex);
        } finally {
            if (database != null) {
                database.close();
            }
        }

        return eventsInfos;
    }

    /**
     * Inverse of toContentValues, and it also reads id. When a column holds text, getAsLong and
     * getAsInteger parse it, and they yield null if the text is not a number.
     */
    public final CustomEvent toEvent(ContentValues contentValues) {

        Integer id = contentValues.getAsInteger(COLUMN_ID);
        String eventProtoId = contentValues.getAsString(COLUMN_EVENT_ID);
        String eventName = contentValues.getAsString(COLUMN_EVENT_NAME);
        String eventMessage = contentValues.getAsString(COLUMN_EVENT_MESSAGE);
        String remark = contentValues.getAsString(COLUMN_REMARK);
        Long createdTs = contentValues.getAsLong(COLUMN_CREATED_TS);
        Long lastAttemptTs = contentValues.getAsLong(COLUMN_LAST_ATTEMPT_TS);
        Integer retryCount = contentValues.getAsInteger(COLUMN_RETRY_COUNT);
        Long retryInterval = contentValues.getAsLong(COLUMN_RETRY_INTERVAL);
        Integer hasReported = contentValues.getAsInteger(COLUMN_HAS_REPORTED);

        return new CustomEvent(id,
                eventProtoId,
                eventName,
                eventMessage,
                remark,
                createdTs,
                lastAttemptTs,
                retryCount,
                retryInterval,
                hasReported);
    }


    /**
     * Deletes, in one statement, every row whose retryCount is 0 or whose hasReported is 1. For
     * example, a row with retryCount 3 and hasReported 0 stays, while a row with retryCount 0 and
     * hasReported 0 is removed.
     */
    public void deleteInvalidEvents() {
        DatabaseHelper database = DatabaseHelper.getInstance();
        try {
            //?与数组里的值一一对应
            database.delete(TABLE_NAME, CustomEventDao.COLUMN_RETRY_COUNT + "=? or "
                    + CustomEventDao.COLUMN_HAS_REPORTED + "=?",
                    new String[]{"0", String.valueOf(1)});
        } catch (Exception ex) {
            AdLog.logError(TAG, "remove error ", ex);
        } finally {
            if (database != null) {
                database.close();
            }
        }

    }

    /**
     * Inserts without the update check, so an eventId already stored gets a second row. Later
     * updates and deletes by eventId then affect both rows.
     */
    public synchronized void insertEvent(CustomEvent event) {
        DatabaseHelper database = DatabaseHelper.getInstance();
        try {
            //插入
            database.insert(TABLE_NAME, toContentValues(event));
        } catch (Exception e) {
            AdLog.logError(TAG, "updateOrAdd error ", e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * There is no catch here, so a database failure reaches the caller instead of being logged,
     * while the finally block still closes the helper.
     */
    public boolean isEmpty() {
        DatabaseHelper database = DatabaseHelper.getInstance();
        try {
            return database.count(TABLE_NAME) == 0;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }
}
