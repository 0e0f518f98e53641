/*
 * Holds one crash report (name, thread, stack, message, type, remark) together with the retry
 * fields passed up to AdEvent2, and converts it to and from ContentValues using the same keys in
 * both directions. The eventId defaults to a fresh random UUID, and equality compares only eventId
 * after a same-class check.
 */
package com.lanmelor

import android.content.ContentValues
import java.util.UUID

class CrashRecord(
    val eventId: String = UUID.randomUUID().toString(),
    var crashName: String? = "",
    var crashThread: String? = "",
    var crashStack: String? = "",
    var crashMessage: String? = "",
    var crashType: String? = "",
    var remark: String? = "",
    lastTempts: Long = 0L,  //上次尝试时间
    retryCount: Int = 3, //重试次数
    retryInterval: Long = 15000, //重试间隔
    eventCreatedTs: Long = System.currentTimeMillis(), //本对象创建时的时间戳
) : AdEvent2(
    lastTempts = lastTempts,
    retryCount = retryCount,
    retryInterval = retryInterval,
    eventCreatedTs = eventCreatedTs
) {
    /**
     * The retryCount, retryInterval, lastTempts and eventCreatedTs values written here come from
     * the superclass properties, and every key must match what fromContentValues reads back.
     */
    fun toContentValues() = ContentValues().apply {
        put("crashStack", crashStack)
        put("crashMessage", crashMessage)
        put("eventId", eventId)
        put("crashThread", crashThread)
        put("retryCount", retryCount)
        put("retryInterval", retryInterval)
        put("lastTempts", lastTempts)
        put("crashName", crashName)
        put("eventCreatedTs", eventCreatedTs)
        put("crashType", crashType)
        put("remark", remark)
    }

    /**
     * Ignores this instance's fields and builds a new CrashRecord from the map; a missing numeric
     * key makes getAsInteger or getAsLong return null, which throws when passed to the non-null
     * constructor parameters.
     */
    fun fromContentValues(contentValues: ContentValues): CrashRecord {
        val eventId = contentValues.getAsString("eventId")
        val retryCount = contentValues.getAsInteger("retryCount")
        val retryInterval = contentValues.getAsLong("retryInterval")
        val lastAttemptedTime = contentValues.getAsLong("lastTempts")
        val createTime = contentValues.getAsLong("eventCreatedTs")
        val crashName = contentValues.getAsString("crashName")
        val crashThread = contentValues.getAsString("crashThread")
        val crashStack = contentValues.getAsString("crashStack")
        val crashMessage = contentValues.getAsString("crashMessage")
        val crashType = contentValues.getAsString("crashType")
        val remark = contentValues.getAsString("remark")
        // Arguments are positional, so they must follow the constructor order, where lastTempts
        // comes before retryCount.
        return CrashRecord(
            eventId,
            crashName,
            crashThread,
            crashStack,
            crashMessage,
            crashType,
            remark,
            lastAttemptedTime,
            retryCount,
            retryInterval,
            createTime
        )
    }

    /**
     * Two records with the same eventId are equal even if their crash details differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdEvent

        if (eventId != other.eventId) return false

        return true
    }
}
