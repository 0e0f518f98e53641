package com.lanmelor

/**
 * Suspends until the flow completes, so an endless flow never returns.
 */
suspend fun <T> Flow2<T>.countEmissions(): Int {
    var count = 0
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            count++
        }
    })
    return count
}
suspend fun <T> Flow2<T>.countMatching(predicate: suspend (T) -> Boolean): Int {
    val collector = CountingCollector(predicate)
    collect(collector)
    return collector.count
}
