package com.cylelin.common.core.crash

import android.util.Log

/**
 * Collects the exceptions the SDK catches. While monitoring is on (from SDK start to stop) each
 * one is logged with the place it was caught and its extra data.
 */
object CrashManager {
    private const val TAG = "CrashManager"

    @JvmStatic
    val instance: CrashManager
        get() = this

    @Volatile
    private var monitoring = false

    @JvmStatic
    fun startMonitoring() {
        monitoring = true
    }

    @JvmStatic
    fun stopMonitoring() {
        monitoring = false
    }

    @JvmStatic
    @JvmOverloads
    fun report(tag: String?, method: String?, e: Throwable?, extra: String? = null) {
        if (monitoring) {
            Log.w(TAG, "$tag.$method: ${e?.message}" + (extra?.let { " $it" } ?: ""), e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logException(tag: String?, method: String?, e: Throwable?, extra: String? = null) = report(tag, method, e, extra)

    @JvmStatic
    @JvmOverloads
    fun reportException(tag: String?, method: String?, e: Throwable?, extra: String? = null) = report(tag, method, e, extra)

    @JvmStatic
    @JvmOverloads
    fun reportError(tag: String?, method: String?, e: Throwable?, extra: String? = null) = report(tag, method, e, extra)

    @JvmStatic
    @JvmOverloads
    fun reportCatch(tag: String?, method: String?, e: Throwable?, extra: String? = null) = report(tag, method, e, extra)

    @JvmStatic
    fun reportCrash(tag: String?, method: String?, e: Throwable?) = report(tag, method, e, null)

    fun recordException(tag: String?, method: String?, e: Throwable?, extra: String?) = report(tag, method, e, extra)
}
