/*
 * Counts emitted values for which the suspending predicate returns true, readable after
 * collection.
 */
package com.lanmelor

import kotlinx.coroutines.flow.FlowCollector

class CountingCollector<T>(private val predicate: suspend (T) -> Boolean) : FlowCollector<T> {
    var count = 0
        private set
    override suspend fun emit(value: T) {
        if (predicate(value)) count++
    }
}
