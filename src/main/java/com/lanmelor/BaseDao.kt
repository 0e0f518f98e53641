package com.lanmelor

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cylelin.base.SdkState

/**
 * A table store of the mediation SDK in its own SQLite file (getDbName). Rows come back as
 * ContentValues; every call opens the file as needed and close() releases it.
 */
abstract class BaseDao {
    abstract fun getDbName(): String

    abstract fun getDao(): BaseDao

    private fun db(): SQLiteDatabase {
        val name = getDbName()
        val helper = synchronized(helpers) {
            helpers.getOrPut(name) {
                object : SQLiteOpenHelper(SdkState.context, name, null, 1) {
                    override fun onCreate(db: SQLiteDatabase) {}
                    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }
            }
        }
        return helper.writableDatabase
    }

    fun createTable(table: String, schema: String) {
        db().execSQL("CREATE TABLE IF NOT EXISTS $table $schema")
    }

    /** Inserts the row, replacing one with the same key. */
    fun insert(table: String, values: ContentValues): Long =
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        db().update(table, values, whereClause?.ifEmpty { null }, whereArgs)

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        db().delete(table, whereClause?.ifEmpty { null }, whereArgs)

    fun query(
        table: String, columns: Array<String>? = null, whereClause: String? = null, whereArgs: Array<String>? = null,
        groupBy: String? = null, having: String? = null, orderBy: String? = null, limit: String? = null
    ): List<ContentValues> {
        val rows = ArrayList<ContentValues>()
        db().query(table, columns, whereClause, whereArgs, groupBy, having, orderBy, limit).use { cursor ->
            while (cursor.moveToNext()) {
                val values = ContentValues()
                DatabaseUtils.cursorRowToContentValues(cursor, values)
                rows.add(values)
            }
        }
        return rows
    }

    fun close() {
        synchronized(helpers) { helpers.remove(getDbName()) }?.close()
    }

    companion object {
        private val helpers = HashMap<String, SQLiteOpenHelper>()
    }
}
