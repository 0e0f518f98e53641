/*
 * Builds the app's SQLite schema: a book download table, a capped tip-alert table and a
 * shelf-group table, then queues tasks that copy older data into them. getInstance hands out one
 * shared helper built from the first call's arguments. SQLiteOpenHelper runs onCreate only for a
 * new database file, so the CREATE statements and the copy tasks run once for each fresh database.
 */
package com.lanmelor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import novel.data.db.download.schema.DownloadColumns;

public final class SearchBoxDbHelper extends SQLiteOpenHelper {
    /**
     * It is volatile so that the double-checked locking in getInstance cannot publish a partly
     * built helper to another thread.
     */
    public static volatile SearchBoxDbHelper instance = null;
    /**
     * This is read once, when the class is initialised.
     */
    public static Context sContext = AppContext.getContext();

    public SearchBoxDbHelper(final Context context, final String name,
            final int version) {
        super(context, name, null, version);
    }

    /**
     * Only the first call's context, name and version take effect; later calls return the same
     * helper and ignore their arguments. The second null check inside the lock stops two threads
     * that both saw null from each building a helper.
     */
    public static SearchBoxDbHelper getInstance(final Context context, final String name,
            final int version) {
        if (instance == null) {
            synchronized (SearchBoxDbHelper.class) {
                if (instance == null) {
                    instance = new SearchBoxDbHelper(context, name, version);
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase) {
        StringBuilder s = new StringBuilder();
        // Each type string passed below ends in a comma except the last one, for extra1, which
        // closes the column list and the statement.
        s.append("CREATE TABLE ").append("searchboxdownload").append("( ");
        StringUtils3.appendColumn(DownloadColumns._id, s, " INTEGER PRIMARY KEY,");
        StringUtils3.appendColumn(DownloadColumns.download_id, s,
                " INTEGER NOT NULL DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.is_read, s, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils3.appendColumn(DownloadColumns.gid, s, " INTEGER,");
        StringUtils3.appendColumn(DownloadColumns.viewposition, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.booktype, s, " INTEGER NOT NULL DEFAULT 1,");
        StringUtils3.appendColumn(DownloadColumns.bookauthor, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookname, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookcoverurl, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.booknewchapter, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookupdatetime, s, " LONG,");
        StringUtils3.appendColumn(DownloadColumns.bookneednewtime, s,
                " LONG NOT NULL DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.booksrc, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookdownloadinfo, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookneednew, s,
                " INTEGER NOT NULL DEFAULT 0,");
        StringUtils3.appendColumn(DownloadColumns.bookreadtime, s,
                " LONG NOT NULL DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.bookcurrentchapter, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.attachment, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.lastcid, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.lastchapter, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.offlineurl, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.offlineurltime, s,
                " LONG NOT NULL DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.bookfree, s, " TEXT NOT NULL DEFAULT '1',");
        StringUtils3.appendColumn(DownloadColumns.autobuy, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.viewprogress, s,
                " FLOAT DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.txtid, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.bookaccesstime, s,
                " LONG NOT NULL DEFAULT 0,");
        StringUtils3.appendColumn(DownloadColumns.uid, s, " TEXT NOT NULL DEFAULT 'anonymous',");
        StringUtils3.appendColumn(DownloadColumns.operatestatus, s,
                " TEXT NOT NULL DEFAULT 'add',");
        StringUtils3.appendColumn(DownloadColumns.operatetime, s,
                " LONG NOT NULL DEFAULT -1,");
        StringUtils3.appendColumn(DownloadColumns.currentcid, s, " TEXT,");
        StringUtils3.appendColumn(DownloadColumns.chapterprogress, s,
                " FLOAT NOT NULL DEFAULT -1,");
        s.append(DownloadColumns.contenttype.name()).append(" INTEGER NOT NULL DEFAULT 1,");
        s.append("extra1").append(" TEXT DEFAULT '{}');");
        sqlitedatabase.execSQL(s.toString());

        //tip红点表
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS new_tip_alert"
                + "(_id INTEGER PRIMARY KEY,"
                + "new_tip_alert_key TEXT,"
                + "new_tip_alert_stamp LONG"
                + ");");
        // Keeps new_tip_alert bounded: once an insert pushes the row count above 200, the 30 rows
        // with the oldest stamps are deleted. For example, the 201st row fires the delete and
        // leaves 171.
        sqlitedatabase
                .execSQL("CREATE TRIGGER new_tip_alert_insert AFTER INSERT ON new_tip_alert"
                        + " WHEN ( SELECT count(*) FROM new_tip_alert ) > 200"
                        + " BEGIN "
                        + "DELETE FROM new_tip_alert WHERE _id IN (SELECT _id FROM new_tip_alert "
                        + "ORDER BY new_tip_alert_stamp ASC LIMIT 30); END");

        //分组数据表
        StringBuilder groupInfoB = new StringBuilder();
        groupInfoB.append("CREATE TABLE ");
        StringUtils3
                .appendAll(groupInfoB, "novelshelfgroup", "( ", "group_id", " TEXT PRIMARY KEY,");
        StringUtils3
                .appendAll(groupInfoB, "uid", " TEXT NOT NULL DEFAULT 'anonymous',",
                        "gid_list", " TEXT,");
        StringUtils3
                .appendAll(groupInfoB, "group_name", " TEXT,", "group_desc", " TEXT,");
        groupInfoB.append("create_time").append(" LONG NOT NULL DEFAULT -1,");
        groupInfoB.append("edit_time").append(" LONG NOT NULL DEFAULT -1);");

        sqlitedatabase.execSQL(groupInfoB.toString());

        //需要拷贝老数据
        CursorUtils.postTask(
                new CopyOldDataTask(this, sqlitedatabase), "NovelDbConrol.copyOldDataToNewDB", 2
        );

        // The copy tasks are posted only after every CREATE statement above has run, so the target
        // tables exist. Each task gets this helper and the open database handle.
        CursorUtils.postTask(new CopyNewTipOldDataTask(this, sqlitedatabase),
                        "NovelDbConrol.copyNewTipOldDataToNewDB", 2
        );

        CursorUtils.postTask(new CopyShelfGroupOldDataTask(this, sqlitedatabase),
                        "NovelDbConrol.copyShelfGroupOldDataToNewDB", 2
        );
        // This is called once the schema is built and the copy tasks are posted.
        AppContext.onDbCreated(sqlitedatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase paramSQLiteDatabase) {
        super.onOpen(paramSQLiteDatabase);
        if (paramSQLiteDatabase != null) {
            paramSQLiteDatabase.getPath();
        }
    }

    /**
     * An upgrade changes nothing, so tables built by an older onCreate keep their old columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
    }
}
