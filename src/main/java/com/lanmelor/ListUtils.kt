package com.lanmelor

object ListUtils {
    /** Splits the list into consecutive groups of at most size items. */
    fun <T> partition(list: List<T>, size: Int): ArrayList<ArrayList<T>> {
        val groups = ArrayList<ArrayList<T>>()
        list.chunked(size.coerceAtLeast(1)).forEach { groups.add(ArrayList(it)) }
        return groups
    }
}
