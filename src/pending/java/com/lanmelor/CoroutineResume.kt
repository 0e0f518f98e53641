package com.lanmelor

import kotlin.coroutines.Continuation

val UNDEFINED = NamedSymbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = NamedSymbol("REUSABLE_CLAIMED")

@InternalApi
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (this is ResumableContinuation) {
        val state = toState(result, onCancellation)
        if (dispatcher.isDispatchNeeded(context)) {
            this.resumeValue = state
            this.resumeMode = 1
            dispatcher.dispatch(context, this)
        } else {
            val timeSource = ThreadClockProvider.currentTimeSource()
            // Queuing here makes nested resumptions run one after another on this loop instead of
            // inside each other.
            if (timeSource.isUnconfinedLoopActive()) {
                // Queue the resumption on the active unconfined loop
                this.resumeValue = state
                this.resumeMode = 1
                timeSource.dispatchUnconfined(this)
            } else {
                // While the use count is raised the loop counts as active, so resumptions made
                // inside this one are queued rather than nested; finally always lowers it again.
                timeSource.incrementUseCount(unconfined = true)
                try {
                    val job = context[CoroutineJob.Key]
                    // With the job no longer active, the caller receives its cancellation cause
                    // instead of the given result.
                    if (job != null && !job.isActive) {
                        // The job was cancelled: resume with its cancellation cause
                        val cause = job.getCancellationException()
                        cancelCompletedResult(state, cause)
                        resumeWith(Result.failure(cause))
                    } else {
                        val delegate = continuation
                        val delegateContext = delegate.context
                        val oldValue = updateThreadContext(delegateContext, this.countOrElement)
                        val undispatchedCompletion = if (oldValue !== noThreadElements) {
                            delegate.updateUndispatchedCompletion(delegateContext, oldValue)
                        } else {
                            null
                        }
                        try {
                            continuation.resumeWith(result)
                        } finally {
                            // The old thread context is restored unless an undispatched completion
                            // still holds it.
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(delegateContext, oldValue)
                            }
                        }
                    }
                    // Events queued during the resume are drained before the count drops.
                    while (timeSource.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    handleException(e, null)
                } finally {
                    timeSource.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        // Other continuations are resumed directly, with no dispatch.
        resumeWith(result)
    }
}

/**
 * This returns true only when the continuation was queued; an empty queue or running it here gives
 * false.
 */
internal fun ResumableContinuation<Unit>.tryRunUnconfined(): Boolean {
    val result = Unit
    val timeSource = ThreadClockProvider.currentTimeSource()
    // Nothing to do when the unconfined queue is empty
    if (timeSource.isUnconfinedQueueEmpty()) return false
    // Queue the continuation on the active unconfined loop
    if (timeSource.isUnconfinedLoopActive()) {
        this.resumeValue = result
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
        handleException(e, null)
    } finally {
        timeSource.decrementUseCount(unconfined = true)
    }
    return false
}

internal inline fun ResumableContinuation<*>.resumeOrDispatch(state: Any?, mode: Int, yieldFirst: Boolean = false, run: () -> Unit): Boolean {
    val timeSource: ZeroTimeSource = ThreadClockProvider.currentTimeSource()
    // With yieldFirst and nothing queued there is nothing to yield to, so run is skipped.
    if (yieldFirst && timeSource.isUnconfinedQueueEmpty()) return false
    when {
        timeSource.isUnconfinedLoopActive() -> {
            // If event loop is active we dispatch resumption as event
            this.resumeValue = state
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
                handleException(e, null)
            } finally {
                timeSource.decrementUseCount(unconfined = true)
            }
            return false
        }
    }
    return true
}
