/*
 * Groups tracked values into cached entries keyed by metric name, flags, numeric bucket and
 * selected parameter values. Each track call runs as a task on the worker's IO executor. It
 * derives the bucket label and the key, then reuses the cached entry or builds a new one. It adds
 * the value, then inserts or updates the cache entry.
 */
package com.lanmelor

import org.json.JSONObject

/**
 * Tracker implementation that aggregates metrics into MetricEntry buckets.
 */
class MetricsReporter(
    val metricsName: String,
    val flags: Int,
    val paramKeys: List<String>?,
    thresholds: List<Number>?,
    val cache: EntryCache,
    val worker: TaskExecutor2
) : Tracker {
    val thresholds: List<Number>? = thresholds

    /** Returns the "(lower,upper)" bucket the value falls into, or null when bucketing does not apply. */
    private fun bucketLabel(value: Any?, thresholds: List<Number>?): String? {
        // bucketing is enabled by flag 0x10
        if ((flags and 0x10) <= 0 || thresholds == null || thresholds.isEmpty()) return null
        if (value !is Number) return null
        val numeric = value.toDouble()
        var printable: String=""
        // With thresholds [10, 100], a value of 5 gives "(,10)", 50 gives "(10,100)" and 500 gives
        // "(100,+)". Pivots print with no decimals.
        for (pivot in thresholds) {
            val pivotDouble = pivot.toDouble()
            if (numeric < pivotDouble) {
                printable = "(${printable},${String.format("%.0f", pivotDouble)})"
                return printable
            }
            printable =String.format("%.0f", pivotDouble)
        }
        return "(${printable},+)"
    }

    fun getOrCreateEntry(key: String, params: JSONObject?, printableValue: String?): MetricEntry {
        return cache.get(key) ?: MetricEntry(
            metricsName,
            key,
            flags,
            System.currentTimeMillis(),
            params?.copy(),
            printableValue
        )
    }

    override fun track(value: Any?, params: JSONObject?) {
        worker.executeIo {
            val bucket = bucketLabel(value, thresholds)
            // A missing parameter, or null params, prints as "null" in the joined text. Null
            // paramKeys puts "null" in the key.
            val printableKeys = paramKeys?.map { params?.opt(it) }?.joinToString("-")
            val key = "$metricsName|$flags|$bucket|${printableKeys}"
            var isNew = false
            val entry = cache.get(key) ?: run {
                isNew = true
                MetricEntry(
                    metricsName,
                    key,
                    flags,
                    System.currentTimeMillis(),
                    params?.copy(),
                    bucket
                )
            }
            entry.addValue(value)
            // New entries are inserted; reused ones are updated in place.
            if (isNew) {
                cache.insert(key, entry)
            } else {
                cache.update(key, entry)
            }
        }
    }

}
