package com.lanmelor

object LogReporter {
    fun log(tag: String, msg: String) = Logger4.log(tag, msg)
}
