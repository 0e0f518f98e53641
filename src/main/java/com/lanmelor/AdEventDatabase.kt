/*
 * Stores ad tracking events in a SQLite table named ad_event and reads them back, all through
 * static helpers in the companion object. Each helper creates its own AdEventDatabase instance,
 * runs one query, insert, update or delete through the inherited BaseDao methods, and closes it
 * before returning. Rows move between AdEvent objects and the table through toContentValues and
 * fromContentValues. The hasReported column splits pending rows ('0', read by getUnreportedEvents)
 * from reported ones ('1', which the removal helpers pick up); createTable has to run before any
 * other helper can find the table.
 */
package com.lanmelor

import android.content.ContentValues

class AdEventDatabase : BaseDao() {

  companion object {

    /**
     * These two column names appear only in TABLE_SCHEMA, where they are nullable, so an event may
     * leave them out.
     */
    const val COLUMN_PLACEMENT_GROUP_ID = "placementGroupId"
    const val COLUMN_PLACEMENT_GROUP_NAME = "placementGroupName"

    fun log(text: String) {
      Logger4.log(3, "AdEventDbStore", text)
    }

    /**
     * Returns the first row for this request and event type that is already marked reported, or
     * null when requestId is empty or no row matches.
     */
    fun findReportedEvent(requestId: String, trackerType: String): AdEvent? {
      if (requestId.isEmpty()) {
        return null
      }
      val dao = AdEventDatabase()
      val query = dao.query(TABLE_NAME, null, " requestId=? and $COLUMN_EVENT_TYPE=? and $COLUMN_HAS_REPORTED='1'", arrayOf(requestId, trackerType))
      if (query != null && query.isNotEmpty()) {
        dao.close()
        return AdEvent().fromContentValues(query.first())
      }
      dao.close()
      return null
    }

    fun createTable() {
      val dao = AdEventDatabase()
      dao.createTable(
        table = TABLE_NAME,
        schema = TABLE_SCHEMA
      )
      dao.close()
      log(" createTable")
    }

    fun addEvent(event: AdEvent) {
      val dao = AdEventDatabase()
      val result = dao.insert(TABLE_NAME, event.toContentValues())
      log("addEvent result=$result")
      dao.close()
    }

    /**
     * Deletes at most one reported click and one reported impression for the request. Unreported
     * rows stay in the table.
     */
    fun removeEventsByRequest(requestId: String) {
      if (requestId.isEmpty()) {
        return
      }
      var event = findReportedEvent(requestId, "click")
      if (event != null) {
        // deleteEvent matches on eventId alone, so every row with that eventId goes, whatever its
        // type.
        deleteEvent(event)
        log("removeEvent: click")
      }

      event = findReportedEvent(requestId, "impression")
      if (event != null) {
        deleteEvent(event)
        log("removeEvent: imp")
      }

    }

    fun getUnreportedEvents(): List<AdEvent> {
      val dao = AdEventDatabase()
      val result = ArrayList<AdEvent>()
      // Only rows still waiting to be sent are returned, in the order the query gives them.
      val resultQuery = dao.query(TABLE_NAME, whereClause = " $COLUMN_HAS_REPORTED='0'")
      if (resultQuery != null && resultQuery.isNotEmpty()) {
        resultQuery.forEach {
          result.add(AdEvent().fromContentValues(it))
        }
      }
      dao.close()
      return result
    }

    /**
     * A null event is ignored. Otherwise every row whose eventId matches is removed.
     */
    fun deleteEvent(event: AdEvent?) {
      event ?: return
      val dao = AdEventDatabase()
      dao.delete(TABLE_NAME, "$COLUMN_EVENT_ID=? ", arrayOf(event.eventId ?: ""))
      dao.close()
    }

    fun deleteStaleEvents() {
      val dao = AdEventDatabase()
      // A row is dropped once its retry count is 0 or it has been reported. Each row is deleted
      // through deleteEvent, which opens and closes a separate instance while this one stays open
      // until the loop ends.
      val query = dao.query(TABLE_NAME, whereClause = "$COLUMN_RETRY_COUNT= 0 or $COLUMN_HAS_REPORTED='1'")
      if (query != null && query.isNotEmpty()) {
        query.forEach { deleteEvent(AdEvent().fromContentValues(it)) }
        dao.close()
      } else {
        dao.close()
      }
    }

    fun updateEvent(event: AdEvent?) {
      event ?: return
      val dao = AdEventDatabase()
      // A row is updated only when its request id, event id and type all match. toString turns a
      // null field into the text null for the match.
      val result = dao.update(TABLE_NAME, event.toContentValues(), "$COLUMN_REQUEST_ID=? and $COLUMN_EVENT_ID=? and $COLUMN_EVENT_TYPE=?", arrayOf(event.requestId.toString(), event.eventId.toString(), event.eventType.toString()))
      log("updateEvent: $result")
      dao.close()
    }

    const val TABLE_NAME = "ad_event"

    const val COLUMN_ID = "id"
    const val COLUMN_REQUEST_ID = "requestId"
    const val COLUMN_EVENT_ID = "eventId"
    const val COLUMN_EVENT_TYPE = "eventType"
    const val COLUMN_PLACEMENT_ID = "placementId"
    const val COLUMN_THIRD_PARTY_PLACEMENT_ID = "thirdPartyPlacementId"
    const val COLUMN_NETWORK_LATENCY = "networkLatency"
    const val COLUMN_RETRY_COUNT = "retryCount"
    const val COLUMN_RETRY_INTERVAL = "retryInterval"
    const val COLUMN_LAST_ATTEMPT_TS = "lastAttemptTs"
    const val COLUMN_EVENT_CREATED_TS = "eventCreatedTs"
    const val COLUMN_HAS_REPORTED = "hasReported"
    const val COLUMN_ERROR = "error"
    const val COLUMN_CHANNEL_NAME = "channelName"
    const val COLUMN_AUCTION_STRATEGY = "auctionStrategy"
    const val COLUMN_ADN_NAME = "adnName"
    const val COLUMN_ADV_PRICE = "advPrice"
    const val COLUMN_PUB_PRICE = "pubPrice"
    const val COLUMN_PLACEMENT_TYPE = "placementType"
    const val COLUMN_URL = "url"
    const val COLUMN_EXPERIMENT_ID = "experimentId"
    const val COLUMN_EXPERIMENT_TAG = "experimentTag"
    const val COLUMN_REMARK = "remark"

    /**
     * The parenthesised column list is passed to createTable. Every column marked NOT NULL must be
     * present in the values an insert supplies. The placement group, experiment, error and remark
     * columns may be left empty.
     */
    const val TABLE_SCHEMA = "($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, $COLUMN_EVENT_ID TEXT NOT NULL, " +
        "$COLUMN_REQUEST_ID TEXT NOT NULL, $COLUMN_EVENT_TYPE TEXT NOT NULL, " +
        "$COLUMN_PLACEMENT_ID TEXT NOT NULL, $COLUMN_THIRD_PARTY_PLACEMENT_ID TEXT NOT NULL, " +
        "$COLUMN_NETWORK_LATENCY TEXT NOT NULL, $COLUMN_RETRY_COUNT INTEGER NOT NULL, " +
        "$COLUMN_RETRY_INTERVAL TEXT NOT NULL, $COLUMN_LAST_ATTEMPT_TS TEXT NOT NULL, " +
        "$COLUMN_EVENT_CREATED_TS TEXT NOT NULL, $COLUMN_HAS_REPORTED INTEGER NOT NULL, " +
        "$COLUMN_ERROR TEXT, $COLUMN_CHANNEL_NAME TEXT NOT NULL, $COLUMN_AUCTION_STRATEGY INTEGER NOT NULL, " +
        "$COLUMN_ADN_NAME TEXT NOT NULL, $COLUMN_ADV_PRICE INTEGER NOT NULL, $COLUMN_PUB_PRICE INTEGER NOT NULL, $COLUMN_PLACEMENT_TYPE INTEGER NOT NULL, $COLUMN_URL TEXT NOT NULL, " +
        "$COLUMN_PLACEMENT_GROUP_ID TEXT , $COLUMN_PLACEMENT_GROUP_NAME TEXT , $COLUMN_EXPERIMENT_ID TEXT , " +
        "$COLUMN_EXPERIMENT_TAG TEXT , $COLUMN_REMARK TEXT  )"
  }

  /**
   * The database name comes from DatabaseConfig, so every instance opens the same file.
   */
  override fun getDbName(): String {
    return DatabaseConfig.getName().toString()
  }

  override fun getDao(): BaseDao {
    return this
  }
}
