package com.lanmelor

/** The SDK's log reports; written while ReportUtils has them on. */
object LogReporter {
    @Volatile
    var enabled = false

    fun log(tag: String, msg: String) {
        if (enabled) Logger4.log(tag, msg)
    }
}
