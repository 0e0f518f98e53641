/*
 * Keeps per-placement ad configuration and SDK init records in a local database through the
 * inherited BaseDao helpers, with tables built by createTables. saveAdConfig writes one config row
 * per placement. getBiddingInfoList and getWaterfallInfoList read that row back and pass its
 * bidding or waterfall JSON array, together with the row's shared timeouts and group fields, to
 * jsonStrToPlatformList, which builds one ConfigData per array element. saveInitInfo stamps each
 * init row with the current time, and isInitOutdated compares that stamp against a configured
 * number of hours. Most methods that query or write end with close(), so no connection stays open
 * between calls.
 */
package com.lanmelor

import android.content.ContentValues
import android.text.TextUtils
import com.cylelin.base.SdkState
import com.cylelin.common.core.crash.CrashManager
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs

/**
 * A singleton, so getDao can hand BaseDao this same object and every query, insert and delete goes
 * through the one shared instance.
 */
object MpConfigDao : BaseDao() {

    const val AD_CONFIG_TABLE = "mp_ad_config"
    const val INIT_LIST_TABLE = "mp_init_list"
    const val TAG = "MPConfigDao"

    /**
     * Column names of the ad config table; createTables and the readers and writers all use these
     * same constants, so renaming one changes the schema and all access together.
     */
    const val PLACEMENT_ID_KEY = "placementId"
    const val TYPE_KEY = "type"
    const val SHAKE_FLAG_KEY = "shakeFlag"
    const val BID_PASSTHROUGH_KEY = "bidPassthrough"
    const val BIDDING_TIMEOUT_KEY = "biddingTimeout"
    const val WATERFALL_TIMEOUT_KEY = "waterfallTimeout"
    const val TOTAL_TIMEOUT_KEY = "totalTimeout"
    const val BIDDING_KEY = "bidding"
    const val WATERFALL_KEY = "waterfall"
    const val PLACEMENT_GROUP_ID_KEY = "placementGroupId"
    const val PLACEMENT_GROUP_NAME_KEY = "placementGroupName"
    const val EXPERIMENT_ID_KEY = "experimentId"
    const val EXPERIMENT_TAG_KEY = "experimentTag"
    const val BIDDING_GROUP_TIMEOUT_KEY = "biddingGroupTimeout"
    const val WATERFALL_GROUP_TIMEOUT_KEY = "waterfallGroupTimeout"
    const val WATERFALL_REQUEST_MODE_KEY = "waterfallRequestMode"
    const val WATERFALL_CONCURRENT_NUM_KEY = "waterfallConcurrentNum"
    const val REPEATED_INIT_ADN_LIST_KEY = "repeatedInitAdnList"
    const val IS_REPORT_KEY = "isReport"

    /**
     * Column names of the init table, whose primary key is the pair init_id and channelName.
     */
    const val INIT_ID_KEY = "init_id"
    const val SECRET_KEY_KEY = "secretKey"
    const val CHANNEL_NAME_KEY = "channelName"
    const val UPDATE_TIME_KEY = "updateTime"

    /**
     * Keys read from each object inside the stored bidding or waterfall JSON arrays, not table
     * columns.
     */
    const val TRIPARTITE_PLACEMENT_ID_KEY = "tripartitePlatformPlacementId"
    const val TRIPARTITE_APP_ID_KEY = "tripartitePlatformAppId"
    const val TRIPARTITE_PLATFORM_NAME_KEY = "tripartitePlatformName"
    /**
     * a1 through a5 map to factor, ratio, index, isReport and weight on ConfigData; a4 is separate
     * from the row's isReport column.
     */
    const val A1_KEY = "a1"
    const val A2_KEY = "a2"
    const val A3_KEY = "a3"
    const val A4_KEY = "a4"
    const val A5_KEY = "a5"
    const val PRICE_KEY = "price"
    const val REVENUE_SHARE_KEY = "revenueShare"
    const val BR_KEY = "br"
    const val PRIORITY_KEY = "priority"
    const val TEMPLATE_KEY = "template"
    const val CLICK_AREA_EXPANSION_KEY = "clickAreaExpansion"

    const val FLAG_OFF = 0
    const val FLAG_ON = 1
    const val STATE_OFF = 0
    const val STATE_ON = 1

    /**
     * Builds one InitInfo per init row and stamps each with the current SdkState tag rather than a
     * stored value.
     */
    fun getInitList() : List<InitInfo> {
        var list = ArrayList<InitInfo>()
        try {
            val results = query(
                INIT_LIST_TABLE, null, null, null, null, null, null, null
            )
            if (results.isNotEmpty()) {
                for (i in 0 until results.size) {
                    val channelName = results[i].getAsString(CHANNEL_NAME_KEY)
                    val initId = results[i].getAsString(INIT_ID_KEY)
                    val secretKey = results[i].getAsString(SECRET_KEY_KEY)
                    val initInfo = InitInfo()
                    initInfo.setChannelName(channelName)
                    initInfo.setInitId(initId)
                    initInfo.setSecretKey(secretKey)
                    initInfo.setTag(SdkState.getTag())
                    list.add(initInfo)
                }
            }
        } catch (e: Exception) {
            Logger4.log(3, TAG, "getting sdk initial info failed. " + e.message)
            AdLog.error("${TAG}", "getting sdk initial info failed. " + e.message + " ", e)
            CrashManager.report("${TAG}", "getInitList", e, JSONObject().put("msg", "getting sdk initial info failed").toString())
        }
        // Runs on both the success and the failure path because it sits after the catch.
        this.close()
        return list
    }

    /**
     * Short parameter names map to columns: b to bidPassthrough, bt and wt to the bidding and
     * waterfall timeouts, gbt and gwt to the group timeouts, wrm to request mode and wcn to
     * concurrent number. The last parameter is stored under repeatedInitAdnList. Nullable group
     * and experiment values are stored as nulls.
     */
    fun saveAdConfig(placementId: String, adType: Int, isReport: Int, biddingJaStr: String, waterfallJaStr: String, shakeFlag: Int, b: Int, bt: Int, gbt: Int, wt: Int, gwt: Int, totalTimeout:Int, wrm: Int, wcn: Int, placementGroupId: String?, placementGroupName: String?, experimentId: Int?, experimentTag: String?, tripartitePlatformPlacementIdList: String?) {
        insert(
            AD_CONFIG_TABLE, ContentValues().apply {
                // placementId is the table's primary key, so each placement has at most one row,
                // and the readers rely on this by taking only results[0].
                put(PLACEMENT_ID_KEY, placementId)
                put(TYPE_KEY, adType)
                put(SHAKE_FLAG_KEY, shakeFlag)
                put(BIDDING_KEY, biddingJaStr)
                put(WATERFALL_KEY, waterfallJaStr)
                put(IS_REPORT_KEY, isReport)
                put(BID_PASSTHROUGH_KEY, b)
                put(BIDDING_TIMEOUT_KEY, bt)
                put(WATERFALL_TIMEOUT_KEY, wt)
                put(TOTAL_TIMEOUT_KEY, totalTimeout)
                put(PLACEMENT_GROUP_ID_KEY, placementGroupId)
                put(PLACEMENT_GROUP_NAME_KEY, placementGroupName)
                put(EXPERIMENT_ID_KEY, experimentId)
                put(EXPERIMENT_TAG_KEY, experimentTag)
                put(BIDDING_GROUP_TIMEOUT_KEY, gbt)
                put(WATERFALL_GROUP_TIMEOUT_KEY, gwt)
                put(WATERFALL_REQUEST_MODE_KEY, wrm)
                put(WATERFALL_CONCURRENT_NUM_KEY, wcn)
                put(REPEATED_INIT_ADN_LIST_KEY, tripartitePlatformPlacementIdList)
            }
        )
        this.close()
    }

    /**
     * Returns an empty list when no row matches the placement. The per-entry timeout passed on is
     * biddingTimeout, where the waterfall reader passes waterfallTimeout instead.
     */
    fun getBiddingInfoList(placementId: String): List<ConfigData> {
        var list: List<ConfigData> = ArrayList<ConfigData>()
        val results = query(
            AD_CONFIG_TABLE, arrayOf(BIDDING_KEY, BID_PASSTHROUGH_KEY, SHAKE_FLAG_KEY, BIDDING_TIMEOUT_KEY, TOTAL_TIMEOUT_KEY, PLACEMENT_GROUP_ID_KEY, PLACEMENT_GROUP_NAME_KEY, EXPERIMENT_ID_KEY, EXPERIMENT_TAG_KEY, BIDDING_GROUP_TIMEOUT_KEY, WATERFALL_GROUP_TIMEOUT_KEY, WATERFALL_REQUEST_MODE_KEY, WATERFALL_CONCURRENT_NUM_KEY, REPEATED_INIT_ADN_LIST_KEY),
            PLACEMENT_ID_KEY + "=?", arrayOf(placementId), null, null, null, null
        )
        if (results.isNotEmpty()) {
            try {
                // The JSON string and the four non-null Int parameters of jsonStrToPlatformList
                // come straight from the row; a null in any of them throws inside this try, is
                // reported, and leaves the empty list.
                val jsonList = results[0].getAsString(BIDDING_KEY)
                val bidPass = results[0].getAsInteger(BID_PASSTHROUGH_KEY)
                val shakeFlag = results[0].getAsInteger(SHAKE_FLAG_KEY)
                val bidTimeOut = results[0].getAsInteger(BIDDING_TIMEOUT_KEY)
                val totalTimeOut = results[0].getAsInteger(TOTAL_TIMEOUT_KEY)
                val pgId = results[0].getAsString(PLACEMENT_GROUP_ID_KEY)
                val pgn = results[0].getAsString(PLACEMENT_GROUP_NAME_KEY)
                val ei = results[0].getAsInteger(EXPERIMENT_ID_KEY)
                val et = results[0].getAsString(EXPERIMENT_TAG_KEY)
                val gbt = results[0].getAsInteger(BIDDING_GROUP_TIMEOUT_KEY)
                val gwt = results[0].getAsInteger(WATERFALL_GROUP_TIMEOUT_KEY)
                val wrm = results[0].getAsInteger(WATERFALL_REQUEST_MODE_KEY)
                val wcn = results[0].getAsInteger(WATERFALL_CONCURRENT_NUM_KEY)
                val tripartitePlatformPlacementIdList = results[0].getAsString(REPEATED_INIT_ADN_LIST_KEY)
                list = jsonStrToPlatformList(jsonList, bidPass, shakeFlag, bidTimeOut, totalTimeOut, pgId, pgn, ei, et, gbt, gwt, wrm, wcn, tripartitePlatformPlacementIdList)
            } catch (e: Exception) {
                AdLog.error("${TAG}", "getBiddingInfoList got error!", e)
                CrashManager.report("${TAG}", "getBiddingInfoList", e, JSONObject().put("params", "placementId: $placementId").toString())
            }
        }
        this.close()
        return list
    }

    /**
     * Mirrors getBiddingInfoList but reads the waterfall column and waterfallTimeout; the group,
     * experiment and mode fields are the same row values in both.
     */
    fun getWaterfallInfoList(placementId: String): List<ConfigData> {
        var list: List<ConfigData> = ArrayList<ConfigData>()
        val results = query(
            AD_CONFIG_TABLE, arrayOf(WATERFALL_KEY, BID_PASSTHROUGH_KEY, SHAKE_FLAG_KEY, WATERFALL_TIMEOUT_KEY, TOTAL_TIMEOUT_KEY, PLACEMENT_GROUP_ID_KEY, PLACEMENT_GROUP_NAME_KEY, EXPERIMENT_ID_KEY, EXPERIMENT_TAG_KEY, BIDDING_GROUP_TIMEOUT_KEY, WATERFALL_GROUP_TIMEOUT_KEY, WATERFALL_REQUEST_MODE_KEY, WATERFALL_CONCURRENT_NUM_KEY, REPEATED_INIT_ADN_LIST_KEY),
            PLACEMENT_ID_KEY + "=?", arrayOf(placementId), null, null, null, null
        )
        if (results.isNotEmpty()) {
            try {
                val jsonList = results[0].getAsString(WATERFALL_KEY)
                val bidPassThrough = results[0].getAsInteger(BID_PASSTHROUGH_KEY)
                val shakeFlag = results[0].getAsInteger(SHAKE_FLAG_KEY)
                val waterTimeOut = results[0].getAsInteger(WATERFALL_TIMEOUT_KEY)
                val totalTimeOut = results[0].getAsInteger(TOTAL_TIMEOUT_KEY)
                val pgId = results[0].getAsString(PLACEMENT_GROUP_ID_KEY)
                val pgn = results[0].getAsString(PLACEMENT_GROUP_NAME_KEY)
                val ei = results[0].getAsInteger(EXPERIMENT_ID_KEY)
                val et = results[0].getAsString(EXPERIMENT_TAG_KEY)
                val gbt = results[0].getAsInteger(BIDDING_GROUP_TIMEOUT_KEY)
                val gwt = results[0].getAsInteger(WATERFALL_GROUP_TIMEOUT_KEY)
                val wrm = results[0].getAsInteger(WATERFALL_REQUEST_MODE_KEY)
                val wcn = results[0].getAsInteger(WATERFALL_CONCURRENT_NUM_KEY)
                val tripartitePlatformPlacementIdList = results[0].getAsString(REPEATED_INIT_ADN_LIST_KEY)
                list = jsonStrToPlatformList(jsonList, bidPassThrough, shakeFlag, waterTimeOut, totalTimeOut, pgId, pgn, ei, et, gbt, gwt, wrm, wcn, tripartitePlatformPlacementIdList)
            } catch (e: Exception) {
                AdLog.error("${TAG}", "getWaterfallInfoList got error!", e)
                CrashManager.report("${TAG}", "getWaterfallInfoList", e, JSONObject().put("params", "placementId: $placementId").toString())
            }
        }
        this.close()
        return list
    }

    /**
     * Row-level values are copied unchanged onto every ConfigData, while price, revenue share, app
     * id and the a1 to a5 values come from each array element. An empty string gives an empty list
     * without parsing.
     */
    fun jsonStrToPlatformList(
        jsonList: String,
        bidPassthrough: Int,
        shakeFlag: Int?,
        timeout: Int,
        totalTimeout: Int,
        pgId: String?,
        pgn: String?,
        ei: Int?,
        et: String?,
        gbt: Int?,
        gwt: Int?,
        wrm: Int?,
        wcn: Int?,
        tripartitePlatformPlacementIdList: String?
    ): List<ConfigData> {
        val list = ArrayList<ConfigData>()
        if (jsonList.isNotEmpty()) {
            try {
                val jsonArray = JSONArray(jsonList)
                for (i in 0 until jsonArray.length()) {
                    // Elements that are not JSON objects yield null here and are skipped, so a
                    // mixed array still produces entries for its objects.
                    val jsonObject = jsonArray.optJSONObject(i)
                    if (jsonObject != null) {
                        val tripartitePlatformPlacementId =
                            jsonObject.optString(TRIPARTITE_PLACEMENT_ID_KEY)
                        val tripartitePlatformAppId = jsonObject.optString(TRIPARTITE_APP_ID_KEY)
                        val tripartitePlatformName =
                            jsonObject.optString(TRIPARTITE_PLATFORM_NAME_KEY)
                        // Missing a1, a2 and a5 default to 0.0 and missing a3 and a4 to 0. A
                        // missing revenueShare becomes NaN, since optDouble without a default
                        // returns NaN.
                        val a1 = jsonObject.optDouble(A1_KEY, 0.0)
                        val a2 = jsonObject.optDouble(A2_KEY, 0.0)
                        val a3 = jsonObject.optInt(A3_KEY, 0)
                        val a4 = jsonObject.optInt(A4_KEY, 0)
                        val a5 = jsonObject.optDouble(A5_KEY, 0.0)
                        val price = jsonObject.optInt(PRICE_KEY)
                        val revenueShare = jsonObject.optDouble(REVENUE_SHARE_KEY)
                        val br = jsonObject.optInt(BR_KEY)
                        // A missing template defaults to 1 and ends up in ConfigData.priority, not
                        // in ConfigData.template.
                        val template = jsonObject.optInt(TEMPLATE_KEY, 1)
                        val clickAreaExpansion = jsonObject.optInt(CLICK_AREA_EXPANSION_KEY, 0)

                        var configData = ConfigData()
                        configData.note = tripartitePlatformPlacementId?.trim()
                        // ConfigData.template takes the row's shakeFlag and is left untouched when
                        // the flag is null.
                        shakeFlag?.let {
                            configData.template = it
                        }
                        configData.type = bidPassthrough
                        configData.count = price
                        configData.score = revenueShare
                        configData.br = br
                        // optString returns an empty string for a missing key, so the prefix is ""
                        // or the trimmed id; for example " 123 " becomes "123".
                        configData.prefix = if (TextUtils.isEmpty(tripartitePlatformAppId)) {
                            ""
                        } else {
                            tripartitePlatformAppId.trim()
                        }
                        configData.description = tripartitePlatformName
                        configData.timestamp = timeout.toLong()
                        configData.duration = totalTimeout.toLong()
                        // The group timeouts and concurrent number are stored as strings, so 300
                        // becomes "300" and null stays null.
                        configData.title = gbt?.toString()
                        configData.label = gwt?.toString()
                        configData.code = wrm
                        configData.subtitle = wcn?.toString()
                        configData.priority = template
                        configData.size = clickAreaExpansion
                        configData.placementGroupId = pgId
                        configData.placementGroupName = pgn
                        configData.category = tripartitePlatformPlacementIdList
                        configData.experimentId = ei
                        configData.factor = a1
                        configData.ratio = a2
                        configData.index = a3
                        configData.isReport = a4
                        configData.weight = a5
                        configData.experimentTag = et
                        list.add(configData)
                    }
                }
            } catch (e: Exception) {
                AdLog.warn(TAG, "config error! ")
                CrashManager.report("${TAG}", "jsonStrToPlatformList", e, JSONObject().put("msg", "config error").toString())
            }
        }
        return list
    }

    /**
     * Reads only the first row's updateTime and returns true when there are no init rows, so an
     * empty table always counts as outdated.
     */
    fun isInitOutdated(): Boolean {
        val results = query(
            INIT_LIST_TABLE, arrayOf(UPDATE_TIME_KEY), null, null, null, null, null, null
        )
        if (results.isNotEmpty()) {
            val ut = results[0].getAsLong(UPDATE_TIME_KEY)
            // Converts the configured hours to milliseconds; for example, 2 gives 7,200,000.
            var hours = DeviceInfoStore.configUpdateTime * 3600 * 1000
            if (hours < 0) {
                // fall back to ten hours
                hours = 36000000
            }
            var nowTime = System.currentTimeMillis()
            // abs makes a stamp that lies in the future count by its distance too. With a 2-hour
            // window and a row saved one hour ago, 3,600,000 is less than 7,200,000, so the result
            // is false.
            if (abs(nowTime - ut) < hours) {
                this.close()
                return false;
            }
        }
        this.close()
        return true
    }

    /**
     * The stored update time is what isInitOutdated later measures against.
     */
    fun saveInitInfo(channelName: String?, initId: String?, secretKey: String?) {
        insert(
            INIT_LIST_TABLE, ContentValues().apply {
                put(CHANNEL_NAME_KEY, channelName)
                put(INIT_ID_KEY, initId)
                put(SECRET_KEY_KEY, secretKey)
                put(UPDATE_TIME_KEY, System.currentTimeMillis())
            }
        )
        this.close()
    }

    /**
     * Builds both schemas from the key constants so the column names match the readers and
     * writers, then creates the two tables. The ad table is keyed by placementId alone; the init
     * table is keyed by init_id plus channelName.
     */
    fun createTables() {
        val tableSchema = StringBuilder()
            .append("(")
            .append(PLACEMENT_ID_KEY).append(" TEXT PRIMARY KEY NOT NULL,")
            .append(TYPE_KEY).append(" INTEGER ,")
            .append(SHAKE_FLAG_KEY).append(" INTEGER ,")
            .append(BID_PASSTHROUGH_KEY).append(" INTEGER ,")
            .append(BIDDING_TIMEOUT_KEY).append(" INTEGER ,")
            .append(WATERFALL_TIMEOUT_KEY).append(" INTEGER ,")
            .append(TOTAL_TIMEOUT_KEY).append(" INTEGER ,")
            .append(BIDDING_KEY).append(" TEXT ,")
            .append(WATERFALL_KEY).append(" TEXT ,")
            .append(PLACEMENT_GROUP_ID_KEY).append(" TEXT ,")
            .append(PLACEMENT_GROUP_NAME_KEY).append(" TEXT ,")
            .append(EXPERIMENT_ID_KEY).append(" INTEGER ,")
            .append(EXPERIMENT_TAG_KEY).append(" TEXT ,")
            .append(BIDDING_GROUP_TIMEOUT_KEY).append(" INTEGER ,")
            .append(WATERFALL_GROUP_TIMEOUT_KEY).append(" INTEGER ,")
            .append(WATERFALL_REQUEST_MODE_KEY).append(" INTEGER ,")
            .append(WATERFALL_CONCURRENT_NUM_KEY).append(" INTEGER ,")
            .append(REPEATED_INIT_ADN_LIST_KEY).append(" TEXT ,")
            .append(IS_REPORT_KEY).append(" INTEGER ").append(")")
        Logger4.log(3, TAG, "create sql ad:$tableSchema")
        createTable(AD_CONFIG_TABLE, tableSchema.toString())

        // updateTime is declared as TIME but holds the millisecond value written by saveInitInfo.
        val tableInit = StringBuilder()
            .append("(")
            .append(INIT_ID_KEY).append(" TEXT NOT NULL,")
            .append(SECRET_KEY_KEY).append(" TEXT ,")
            .append(CHANNEL_NAME_KEY).append(" TEXT ,")
            .append(UPDATE_TIME_KEY).append(" TIME ,")
            .append(" PRIMARY KEY (").append(INIT_ID_KEY).append(",")
            .append(CHANNEL_NAME_KEY).append(") )")
        Logger4.log(3, TAG, "create sql tableInit:$tableInit")
        createTable(INIT_LIST_TABLE, tableInit.toString())
        close()
    }

    /**
     * Passes an empty selection with no arguments to delete, then closes the connection.
     */
    fun clearTable(tableName: String) {
        delete(tableName, "", emptyArray())
        this.close()
    }

    /**
     * Returns -1 for a null or empty id, for an unknown placement, or when the stored type cannot
     * be read as a non-null Int.
     */
    fun getAdTypeByPlacementId(placementId: String?): Int {
        if (placementId == null || placementId.isEmpty()) {
            return -1
        }
        val results = query(
            AD_CONFIG_TABLE, null, PLACEMENT_ID_KEY + "=?", arrayOf(placementId), null, null, null, null
        )
        if (results.isNotEmpty()) {
            return try {
                // A null type column throws here when assigned to the non-null Int, which sends
                // the call to the -1 branch.
                val type: Int = results[0].getAsInteger(TYPE_KEY)
                type
            } catch (e: Exception) {
                Logger4.log(3, TAG, "getAdTypeByAdUnitId got error!")
                CrashManager.report("${TAG}", "getAdTypeByAdUnitId", e, JSONObject().put("params", "placementId: $placementId").toString())
                -1
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns false only for a null or empty id or a stored value other than 1. Only the value 1
     * returns true when a row exists.
     */
    fun isReportByPlacementId(placementId: String?): Boolean {
        if (placementId == null || placementId.isEmpty()) {
            return false
        }
        try {
            val results = query(
                AD_CONFIG_TABLE, arrayOf(IS_REPORT_KEY), PLACEMENT_ID_KEY + "=?", arrayOf(placementId), null, null, null, null
            )
            if (results.isNotEmpty()) {
                val isReport = results[0].getAsInteger(IS_REPORT_KEY)
                return isReport != null && isReport == 1
            }
        } catch (e: Exception) {
            Logger4.log(3, TAG, "buryIsReportByPId got error!")
            CrashManager.report(TAG, "buryIsReportByPId", e, JSONObject().put("params", "placementId: $placementId").toString())
        }
        // a missing or unreadable config counts as reportable
        return true
    }


    /**
     * Supplies the database name used by BaseDao, taken from DatabaseConfig.
     */
    override fun getDbName(): String {
        return DatabaseConfig.getName().toString()
    }

    /**
     * Returns this singleton so BaseDao's operations work on this object.
     */
    override fun getDao(): BaseDao {
        return this
    }
}
