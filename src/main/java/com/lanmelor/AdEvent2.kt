package com.lanmelor

/**
 * A report event kept for retries: when it was last tried, how many tries are left, how long to
 * wait between them and when it was created.
 */
open class AdEvent2(
    var lastTempts: Long = 0L,
    var retryCount: Int = 3,
    var retryInterval: Long = 15000,
    var eventCreatedTs: Long = System.currentTimeMillis(),
) {
    var lastRetryTime: Long
        get() = lastTempts
        set(value) { lastTempts = value }
}
