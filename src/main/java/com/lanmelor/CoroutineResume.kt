/*
 * Resumes coroutine continuations in one of three ways: hand them to their dispatcher, queue them
 * on the current thread's unconfined event loop, or run them right here and then drain that loop's
 * queue. Before any queued hand-off, `_state` and `resumeMode` are written first, so the task that
 * runs later knows what to resume with. When running inline, the loop's unconfined use count is
 * raised first and lowered in a `finally`, so nested resumptions on this thread see an active loop
 * and queue instead of recursing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.lanmelor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.toState
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Symbols are compared by identity, so this marker cannot collide with any real state value a
 * continuation stores.
 */
val UNDEFINED: Any = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED: Any = Symbol("REUSABLE_CLAIMED")

@InternalApi
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (this is DispatchedContinuation) {
        // The result is turned into its stored state form once, so the same value serves the
        // dispatch path and the cancelled-job path.
        val state = result.toState(onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            // The state and mode must be set before `dispatch`, since the dispatched task reads
            // them when it runs; every queued path in this file uses mode 1.
            this._state = state
            this.resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            val timeSource = ThreadLocalEventLoop.eventLoop
            if (timeSource.isUnconfinedLoopActive) {
                // Queue the resumption on the active unconfined loop
                this._state = state
                this.resumeMode = 1
                timeSource.dispatchUnconfined(this)
            } else {
                // Raising the unconfined count makes `isUnconfinedLoopActive` true for anything
                // resumed during this block, which sends those resumptions to the queue; the
                // `finally` at the end keeps the count balanced even on a throw.
                timeSource.incrementUseCount(unconfined = true)
                try {
                    val job = context[Job.Key]
                    if (job != null && !job.isActive) {
                        // The job was cancelled: resume with its cancellation cause
                        val cause = job.getCancellationException()
                        // The stored state and the cause go to `cancelCompletedResult` before the
                        // continuation is resumed with the failure.
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        val delegate = continuation
                        val delegateContext = delegate.context
                        // Installs the delegate's thread context elements for the inline run;
                        // `NO_THREAD_ELEMENTS` means nothing was installed, so there is no
                        // undispatched completion to track.
                        val oldValue = updateThreadContext(delegateContext, this.countOrElement)
                        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // The old context is restored here unless an undispatched completion
                            // tracks it and reports that it has not cleared it.
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }
                    // Runs events that nested resumptions queued during this call, until
                    // `processUnconfinedEvent` returns false.
                    while (timeSource.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    timeSource.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        // Other continuations are resumed directly, with no job check; `onCancellation` is not
        // used on this path.
        resumeWith(result)
    }
}

/**
 * Returns true only when the continuation was queued on an active loop. It returns false both when
 * the queue is empty and nothing runs, and when `run()` executes inline.
 */
internal fun DispatchedContinuation<Unit>.tryRunUnconfined(): Boolean {
    val result = Unit
    val timeSource = ThreadLocalEventLoop.eventLoop
    // Nothing to do when the unconfined queue is empty
    if (timeSource.isUnconfinedQueueEmpty) return false
    // Queue the continuation on the active unconfined loop
    if (timeSource.isUnconfinedLoopActive) {
        this._state = result
        this.resumeMode = 1
        timeSource.dispatchUnconfined(this)
        return true
    }
    // Otherwise run it here and drain the queued unconfined events
    timeSource.incrementUseCount(unconfined = true)
    try {
        run()
        while (timeSource.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        timeSource.decrementUseCount(unconfined = true)
    }
    return false
}

/**
 * Same scheme as above with caller-supplied state, mode and block. With `yieldFirst` and an empty
 * queue it does nothing and returns false; true means queued, false after an inline run.
 */
internal inline fun DispatchedContinuation<*>.resumeOrDispatch(state: Any?, mode: Int, yieldFirst: Boolean = false, run: () -> Unit): Boolean {
    val timeSource: EventLoop = ThreadLocalEventLoop.eventLoop
    if (yieldFirst && timeSource.isUnconfinedQueueEmpty) return false
    when {
        timeSource.isUnconfinedLoopActive -> {
            // If event loop is active we dispatch resumption as event
            this._state = state
            this.resumeMode = mode
            timeSource.dispatchUnconfined(this)
        }
        else -> {
            // Otherwise run the block here and drain the queued unconfined events
            timeSource.incrementUseCount(unconfined = true)
            try {
                run()  // directly run continuation without going through event loop
                while (timeSource.processUnconfinedEvent()) {}
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                timeSource.decrementUseCount(unconfined = true)
            }
            return false
        }
    }
    return true
}
