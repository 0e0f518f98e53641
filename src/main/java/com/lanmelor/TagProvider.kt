package com.lanmelor

/** The log tag of the CyleLin SDK. */
class TagProvider {
    fun getTag(): String = "[CyleLin]"

    companion object {
        val instance = TagProvider()
    }
}
