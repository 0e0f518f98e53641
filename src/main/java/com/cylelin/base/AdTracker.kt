package com.cylelin.base

import com.lanmelor.InternalAdapterInfo
import com.lanmelor.Logger4

/**
 * Tracks the mediation's own events (no fill, line item time-outs, adapters destroyed) while the
 * SDK runs; each event is written to the SDK log with the adapter's state.
 */
object AdTracker {
    private const val TAG = "AdTracker"
    @Volatile
    var started = false
        private set

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    fun track(info: InternalAdapterInfo?, event: String) {
        if (started) {
            Logger4.log(TAG, "$event adn=${info?.adnName} state=${info?.adapterState} error=${info?.errorCode?.message}")
        }
    }

    /** A publisher call (load, show) on an ad unit of the given format code. */
    fun track(event: String, adUnitId: String?, format: String) {
        if (started) {
            Logger4.log(TAG, "$event unit=$adUnitId format=$format")
        }
    }

    fun trackEvent(info: InternalAdapterInfo?, event: String) = track(info, event)

    fun onAdapterDestroyed(adUnitId: String?) {
        if (started) {
            Logger4.log(TAG, "adapterDestroyed unit=$adUnitId")
        }
    }
}
