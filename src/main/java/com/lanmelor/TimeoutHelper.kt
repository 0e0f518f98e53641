package com.lanmelor

import kotlinx.coroutines.withTimeoutOrNull

object TimeoutHelper {
    /** Runs the block and gives its result, or null once timeoutMs has passed. */
    suspend fun <T> runWithTimeout(timeoutMs: Long, block: suspend () -> T?): T? =
        withTimeoutOrNull(timeoutMs) { block() }
}
