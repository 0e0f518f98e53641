package com.cylelin.base

import com.lanmelor.Logger4

object TimingLogger {
    fun log(event: String, tag: String, extra: Any?, msg: String) = Logger4.log("TimingLogger", "$event $tag $msg")
}
