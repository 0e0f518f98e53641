/*
 * Sends events over the network on one background thread and queues failed ones for timed retries.
 * sendEvent makes one attempt in sendScope; on an error response or exception it passes the event
 * and its callback to launchRetry. launchRetry runs in retryScope and drains a shared queue,
 * waiting out each event's retry interval and decrementing retryCount on every failure. start
 * relaunches draining of leftover events, and stop cancels both scopes' children but keeps the
 * queue.
 */
package com.cylelin.base

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import com.lanmelor.EventRequestPair
import kotlinx.coroutines.Job
import com.lanmelor.Logger4
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * EventReporter handles sending events and retrying failed attempts.
 */
object EventReporter {

    private var TAG: String = "EventReporter"

    private var pendingQueue: Queue<EventRequestPair> = ConcurrentLinkedQueue()
    /**
     * Flipped with getAndSet, so repeated start or stop calls do nothing.
     */
    private var running = AtomicBoolean(false)

    /**
     * Both scopes share this one thread, so send and retry coroutines interleave only where they
     * suspend.
     */
    private val singleThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val sendScope = CoroutineScope(singleThread + Job())
    private val retryScope = CoroutineScope(singleThread + Job())

    fun stop() {
        // If running is already true, then only we stop
        if (running.getAndSet(false)) {
            sendScope.coroutineContext.cancelChildren()
            retryScope.coroutineContext.cancelChildren()
        }
    }

    fun start() {
        // Pending retries are relaunched only if the reporter was not already running
        if (!running.getAndSet(true)) {
            // With no callback, the results of leftover events are reported to no one.
            launchRetry(null, null)
        }
    }

    /**
     * Launches retry logic.
     */
    private fun launchRetry(
        event: EventRequestPair?,
        callback: ((EventRequestPair?, Boolean) -> Unit)?
    ) {
        retryScope.launch {
            if (event != null) {
                pendingQueue.add(event)
            }
            // Each launchRetry call starts its own loop over the shared queue, so an event may be
            // polled by another loop and reported through that loop's callback.
            while (pendingQueue.isNotEmpty()) {
                // Another loop may empty the queue between the check and the poll, and continue
                // then rechecks.
                val retryEvent = pendingQueue.poll() ?: continue
                val retryAdEvent = retryEvent.event ?: continue

                if (retryAdEvent.retryCount > 0) {
                    // Wait out what is left of the retry interval since the last attempt
                    val remainingDelay = (retryAdEvent.lastRetryTime + retryAdEvent.retryInterval) -
                            SystemClock.elapsedRealtime()
                    // With an interval of 5000 and a last attempt 2000 ms ago, the remaining delay
                    // is 3000, so it waits 3000 ms. An overdue event has a negative delay and is
                    // sent at once.
                    if (remainingDelay < retryAdEvent.retryInterval) {
                        delay(remainingDelay)
                    }
                    Logger4.log(TAG, "Retry Attempt Remaining - ${retryAdEvent.retryCount}")

                    retryAdEvent.lastRetryTime = SystemClock.elapsedRealtime()
                    val client = NetworkClient(retryEvent.request)
                    try {
                        val response = client.send()
                        if (response.hasError()) {
                            // Re-adding at the tail lets other queued events go before this one's
                            // next attempt.
                            retryAdEvent.retryCount--
                            pendingQueue.add(retryEvent)
                        } else {
                            // The callback receives the event that was just sent.
                            callback?.invoke(retryEvent, true)
                        }
                    } catch (e: Exception) {
                        retryAdEvent.retryCount--
                        pendingQueue.add(retryEvent)
                        Logger4.log(TAG, "Retry got exception. ${e.message}")
                    }
                } else {
                    // No attempts left: report the event as failed
                    retryEvent.event?.retryCount=0
                    retryEvent.event?.lastRetryTime = retryAdEvent.lastRetryTime
                    // The event is not re-added, so it leaves the queue after this single failure
                    // report.
                    callback?.invoke(retryEvent, false)
                }
            }
        }
    }

    /**
     * Sends the current event.
     */
    suspend fun sendEvent(event: EventRequestPair, callback: ((EventRequestPair?, Boolean) -> Unit)?) {
        // Returns once the coroutine is launched, before the send finishes.
        sendScope.launch {
            // Stamping this first attempt makes the first retry wait a full interval from now.
            event.event.lastRetryTime = SystemClock.elapsedRealtime()
            val client = NetworkClient(event.request)
            try {
                val response = client.send()
                val responseText = response.getResponse()
                Logger4.log(TAG, "Event response - $responseText")
                if (response.hasError()) {
                    Logger4.log(TAG, "Event Reporting failed. Retry will be attempted")
                    launchRetry(event, callback)
                } else {
                    Logger4.log(TAG, "Event Reporting success. cool!")
                    callback?.invoke(event, true)
                }
            } catch (e: Exception) {
                Logger4.log(TAG, "reportEvent got error. ${e.message}")
                launchRetry(event, callback)
            }
        }
    }

}
