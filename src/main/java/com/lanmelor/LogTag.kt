package com.lanmelor

/**
 * The log tag of the calling object: its class's simple name.
 */
fun Any.logTag(): String = javaClass.simpleName
