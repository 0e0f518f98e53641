package com.cylelin.base

import com.lanmelor.LogReporter

/** Switches the SDK's log reports on while the SDK runs. */
object ReportUtils {
    fun start() {
        LogReporter.enabled = true
    }

    fun stop() {
        LogReporter.enabled = false
    }
}
