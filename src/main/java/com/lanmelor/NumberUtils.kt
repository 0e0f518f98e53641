package com.lanmelor

/**
 * Config numbers with a fallback: a missing value, or one of 0 or below (what an unset primitive
 * field of a config bean holds), gives the default.
 */
object NumberUtils {
    @JvmStatic
    fun intOrDefault(value: Int?, default: Int): Int = if (value == null || value <= 0) default else value

    @JvmStatic
    fun longOrDefault(value: Long?, default: Long): Long = if (value == null || value <= 0L) default else value
}

fun Int?.orDefault(default: Int): Int = NumberUtils.intOrDefault(this, default)
