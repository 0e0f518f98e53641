/*
 * Runs the action against the downstream collector wrapped in the internal SafeCollector, which is
 * bound to the current coroutine context and released afterwards. If downstream is itself a
 * SafeFlow, that flow is then collected too, so chained instances run one after another. The
 * suppression gives access to the internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanmelor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class SafeFlow<T>(
    private val downstream: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
    }

    suspend fun collect() {
        val safeCollector = SafeCollector(downstream, coroutineContext)
        try {
            action.invoke(safeCollector)
        } finally {
            // Because the release sits in finally, it happens even if the action throws, but the
            // chained collect below runs only after normal completion.
            safeCollector.releaseIntercepted()
        }
        // chained collectors run their own action in turn
        if (downstream is SafeFlow<*>)
            downstream.collect()
    }
}
