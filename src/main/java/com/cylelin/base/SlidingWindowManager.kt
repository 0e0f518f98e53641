/*
 * Runs a worker over a list while keeping a set number of items in flight. slideBy starts up to
 * the requested count, each worker returning true pulls in the next unstarted item, and one
 * returning false cancels the shared scope and every running worker. The position index is only
 * read and advanced on the Main dispatcher.
 */
package com.cylelin.base

import com.lanmelor.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlidingWindowManager<X>(private val worker: ItemWorker<X>, private val items: ArrayList<X>) {
    /**
     * SupervisorJob keeps one failing worker from cancelling its siblings, so only cancel() ends
     * them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var position = 0
    private fun log(message: String) {
        Logger.log(TAG, message)
    }

    fun cancel() {
        log("Cancelling slidingWindow flow")
        scope.cancel()
    }

    private fun stop() {
        cancel()
    }

    // Hands the next item to the worker; keeps sliding while the worker returns true.
    private suspend fun startNextItem() {
        withContext(Dispatchers.Main.immediate) {
            if (position < items.size) {
                // Post-increment claims this index before the worker launches.
                var currentItem = items[position++]
                scope.launch {
                    if (worker.shouldSlide(currentItem)) {
                        log("slideWindow")
                        startNextItem()
                    } else {
                        log("stopSliding")
                        stop()
                    }
                }
            } else {
                Logger.log(
                    TAG,
                    "No items left to process, waiting for the Auction logic to complete"
                )
            }
        }
    }

    suspend fun slideBy(items: Int) {
        withContext(Dispatchers.Main.immediate) {
            // Clamped to what remains: with 5 items at position 3, slideBy(4) starts 2, and a
            // negative request makes repeat do nothing.
            var noOfItemsToBeSlided = minOf(items, this@SlidingWindowManager.items.size - position)
            log("items to be slided as input and in the list- ${items} and ${this@SlidingWindowManager.items.size}")
            log("index of the slidewindow - $position")
            log("no of Items to be slided- ${noOfItemsToBeSlided}")
            repeat(noOfItemsToBeSlided) {
                startNextItem()
            }
        }
    }


    interface ItemWorker<X> {
        suspend fun shouldSlide(item: X): Boolean
    }

    companion object {
        private val TAG = "SlidingWindowManager"
    }
}
