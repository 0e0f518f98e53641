/*
 * Builds a Flow whose collect runs a block in a fresh coroutine scope; the suppression lets the
 * internal FlowCoroutine and startUndispatchedOrReturn be used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanmelor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.FlowCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

/**
 * 在新的作用域协程中执行[block]，直到其完成后返回结果
 */
suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = FlowCoroutine(continuation.context, continuation)
        // Starts the block undispatched in the caller's context; a result reached without
        // suspending is returned at once, otherwise the caller resumes when the scope completes.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}

/**
 * @Description: 使用方便Flow的创建
 */
fun <R> createFlow(listView: suspend CoroutineScope.(collector: FlowCollector<R>) -> Unit): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            runInScope { listView(collector) }
        }
    }
}
