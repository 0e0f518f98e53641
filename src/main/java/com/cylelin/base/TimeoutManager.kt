/*
 * Schedules named one-shot timeouts as coroutines on a private IO scope, keyed by scenario name in
 * timers. When a timer's delay elapses, its block runs on the main dispatcher and the entry is
 * removed. stopTimer cancels and removes a pending timer before it fires. destroy cancels the
 * scope, ending every pending timer, and later startTimer calls launch into that cancelled scope,
 * so their blocks never run.
 */
package com.cylelin.base

import androidx.annotation.VisibleForTesting
import com.lanmelor.Logger
import com.lanmelor.logTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeoutManager {

    // Runs [block] after [timeoutMs] unless the timer is stopped first.
    fun <T> startTimer(timeoutScenario: String, timeoutMs: Long, block: suspend () -> T) {
        Logger.log(logTag(), "Start timer $timeoutScenario in ${Thread.currentThread().name}")
        val timer = scope.launch {
            delay(timeoutMs)
            // Timers resume on an IO thread, so this switches to the main thread before running
            // block.
            val dispatcher = Dispatchers.Main.immediate
            withContext(dispatcher) {
                Logger.log(logTag(), "Timer timed out for $timeoutScenario")
                block()
            }
            timers.remove(timeoutScenario)
        }

        timers[timeoutScenario] = timer
    }

    fun stopTimer(timeoutScenario: String) {
        Logger.log(logTag(), "Stop timer $timeoutScenario in ${Thread.currentThread().name}")
        // An unknown or already-fired scenario name does nothing.
        if (timers.containsKey(timeoutScenario)) {
            val timer = timers.remove(timeoutScenario)
            timer?.cancel()
        }
    }

    /**
     * SupervisorJob keeps a failing timer from cancelling the other timers.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun resetForTesting() {
        }
    }

    fun destroy() {
        Logger.log(logTag(), "Destroying timeout manager")
        scope.cancel()
        timers.clear()
    }

    val timers: MutableMap<String, Job> = mutableMapOf()
}
