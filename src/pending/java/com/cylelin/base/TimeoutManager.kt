package com.cylelin.base

import androidx.annotation.VisibleForTesting
import com.lanmelor.C2i9HhĆC2i9HhƍĆ
import com.lanmelor.Dc3Kl8ćDc3Kl8ঋć
import com.lanmelor.Logger
import com.lanmelor.WXnHdPĄWXnHdPڟĄ
import com.lanmelor.ckyysĉckyysझĉ
import com.lanmelor.fi0
import com.lanmelor.gv2
import com.lanmelor.logTag
import com.lanmelor.rz0
import com.lanmelor.sVtPXoāsVtPXo௩ā
import com.lanmelor.u52IndĂu52IndનĂ

class TimeoutManager {

    // Runs [block] after [timeoutMs] unless the timer is stopped first.
    fun <T> startTimer(timeoutScenario: String, timeoutMs: Long, block: suspend () -> T) {
        Logger.log(logTag(), "Start timer $timeoutScenario in ${Thread.currentThread().name}")
        val timer = scope.C2i9HhĆC2i9HhƍĆ {
            u52IndĂu52IndનĂ(timeoutMs)
            val dispatcher = rz0.C2i9HhĆC2i9HhƍĆ().oU6O1ĢoU6O1ѴĢ()
            ckyysĉckyysझĉ(dispatcher) {
                Logger.log(logTag(), "Timer timed out for $timeoutScenario")
                block()
            }
            // Drops the entry after block has run, so stopping this scenario later finds nothing
            // to stop.
            timers.remove(timeoutScenario)
        }

        // Keyed by scenario: a second start with the same name overwrites the entry, so stopTimer
        // then reaches only the newest timer.
        timers[timeoutScenario] = timer
    }

    fun stopTimer(timeoutScenario: String) {
        Logger.log(logTag(), "Stop timer $timeoutScenario in ${Thread.currentThread().name}")
        // Unknown or already finished scenarios only log.
        if (timers.containsKey(timeoutScenario)) {
            val timer = timers.remove(timeoutScenario)
            timer?.u52IndĂu52IndનĂ()
        }
    }

    private val scope: fi0 = sVtPXoāsVtPXo௩ā(rz0.sVtPXoāsVtPXo௩ā() + WXnHdPĄWXnHdPڟĄ())

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun resetForTesting() {
        }
    }

    fun destroy() {
        Logger.log(logTag(), "Destroying timeout manager")
        scope.Dc3Kl8ćDc3Kl8ঋć()
        timers.clear()
    }

    val timers: MutableMap<String, gv2> = mutableMapOf()
}
