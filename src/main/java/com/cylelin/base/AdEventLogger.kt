package com.cylelin.base

import com.lanmelor.Logger4

/** The SDK's in-app log of publisher calls (load, show) with their request id. */
object AdEventLogger {
    fun logToInAppLog(eventType: String, recordId: String?, method: String) {
        Logger4.log("AdEventLogger", "$eventType record=$recordId format=$method")
    }
}
