@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanmelor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface DelayScheduler {
    /**
     * Schedules resume of a cancellable [continuation] after a specified [timeMillis].
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Invokes the specified [block] after the specified [timeMillis]; by default through [defaultDelay].
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * Delays coroutine for a given [timeMillis] time.
     * A delay of zero or less returns at once.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Deprecated without replacement as an internal method never intended for public use")
    public suspend fun delay(timeMillis: Long) {
        // Non-positive delays return at once, so no continuation is created or scheduled.
        if (timeMillis <= 0) return
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = CancellableContinuationImpl(uCont.intercepted(), 1)
            // Cancellability is set up before the resume is scheduled.
            cont.initCancellability()
            scheduleResumeAfterDelay(timeMillis, cont)
            // This either suspends, or returns at once if the continuation has already resumed.
            cont.getResult()
        }
    }
}
