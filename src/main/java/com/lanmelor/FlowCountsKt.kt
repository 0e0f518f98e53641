/*
 * Collects a flow to completion and returns how many values it emitted, either all of them or only
 * those matching a predicate.
 */
package com.lanmelor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.countEmissions(): Int {
    var count = 0
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            count++
        }
    })
    return count
}
suspend fun <T> Flow<T>.countMatching(predicate: suspend (T) -> Boolean): Int {
    val collector = CountingCollector(predicate)
    collect(collector)
    return collector.count
}
