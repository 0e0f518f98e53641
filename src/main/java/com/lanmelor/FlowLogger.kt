package com.lanmelor

/** Log of the mediation's load flow (bidding and waterfall steps). */
object FlowLogger {
    fun log(tag: String, msg: String) = Logger4.log(tag, msg)
}
