package com.cylelin.ads

/**
 * The size an ad is requested at, in dp.
 */
data class AdSize(val width: Int, val height: Int)
