package com.lanmelor

interface ExtendedAdapterInstance {
    fun checkAppIdForCorrectness(reInit: Boolean)
}
