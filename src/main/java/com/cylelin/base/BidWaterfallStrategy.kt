/*
 * Runs one ad auction over two groups of line items: head-bidding items, which count only when
 * their ecpm meets the price floor, and waterfall items, which are priced by their session.
 * loadLineItems starts the bid group under a timer and then loads the waterfall. The timer,
 * cleanUpBidItems or cleanUp end the bid group by marking its items failed. The sessions in
 * mAdapterMap, keyed by adapter, hold the state, price, group flag and sampling rate that every
 * query reads, so each result reflects the state the adapters have reached at call time.
 * getBestWinItem picks a winner, calculateFinalEcpm prices it, and notifyAllWinLoss calls
 * notifyWinLoss on every other loaded adapter.
 */
package com.cylelin.base

import android.os.SystemClock
import com.lanmelor.AdSession
import com.lanmelor.FlowLogger
import com.lanmelor.Logger
import com.lanmelor.MediationAdapter
import com.cylelin.base.HeadBidingStrategy.HeadBidderAdapters
import com.cylelin.base.WaterfallStrategy.PassiveBidderAdapters as WaterfallItem
import com.cylelin.common.core.crash.CrashManager

class BidWaterfallStrategy<T>(
    private val mHbListOfItems: ArrayList<HeadBidderAdapters<T>>,
    private val mPbListOfItems: ArrayList<WaterfallItem<T>>,
    private val mAdapterMap: Map<MediationAdapter<*>, AdSession>,
) {
    private val tag: String = javaClass.simpleName
    /**
     * One timer under the key BID_GROUP_AUCTION limits the bid group; loadLineItems starts it,
     * cancelBidGroupAuction stops it, and clearBidGroupState destroys the whole manager.
     */
    private val timeoutManager = TimeoutManager()

    /**
     * Null until loadLineItems runs with bid items; every use goes through ?. so calls made before
     * then find no bid strategy.
     */
    private var bidStrategy: HeadBidingStrategy<T>? = null
    private var waterfallStrategy: WaterfallStrategy<T>? = null


    // br is a percentage: an item passes with probability br / 100
    private fun passesSampling(br: Int): Boolean {
        if (br == 100) {
            return true
        }
        // A uniform draw from 1 to 100 passes when it is at most br, so br 30 passes 30 draws of
        // 100; br 0 or below never passes, above 100 always does, and each call draws anew.
        return (1..100).random() <= br
    }

    /**
     * Only loaded items that pass their own sampling draw compete, and bid items must also have
     * ecpm at or above their floor; if sampling drops them all, the fallback repeats the choice
     * without sampling, so null means no loaded item qualifies even then.
     */
    fun getBestWinItem(): MediationAdapter<*>? {
        val mWinItemInBid: List<MediationAdapter<*>> =
            getWinItemInBidWithBr()
        val mWinItemInWaterfall: List<MediationAdapter<*>> =
            getWinItemInWaterFallWithBr()
        return (mWinItemInBid + mWinItemInWaterfall).maxByOrNull {
            it.getEcpm()
        } ?: getMaxEcpmWinner()
    }

    fun notifyAllWinLoss(auctionWinner: MediationAdapter<*>?, price: Int?) {
        try {
            log("notifyAllWinLoseItems winPrice=$price")

            // Each loaded adapter except the winner is notified, bid or waterfall alike; a null
            // winner means all loaded adapters are notified.
            val failedList = mAdapterMap.filter {
                it.key != auctionWinner &&
                        it.value.adapterState == "loaded"
            }.keys

            failedList.forEach {
                // The logged value is the ecpm for bid items and the session price for waterfall
                // items.
                log(
                    "$it, ${
                        mAdapterMap[it]?.let { adInfo ->
                            if (adInfo.isHbAd) {
                                it.getEcpm()
                            } else {
                                mAdapterMap[it]?.price
                            }
                        }
                    }"
                )
                it.notifyWinLoss(1, price)
            }

        } catch (exception: Exception) {
            // An exception stops notification of the remaining adapters and is only reported.
            CrashManager.report(tag, "notifyAllWinLoseItems", exception)
        }
    }

    fun getMaxEcpmWinner(): MediationAdapter<*>? {
        return (getWinItemsInBid() + getWinItemsInWaterFall()).maxByOrNull { it.getEcpm() }
    }

    // The winner pays one above the second highest price, if there is one
    fun calculateFinalEcpm(
        auctionWinner: MediationAdapter<*>,
        winnerAdapterInfo: AdSession,
        secondWinnerAdapterInfo: AdSession?
    ): Int {
        // Example: a bid winner at 500 with the next loaded bid at 300 and a second session price
        // of 350 gives 351; with the next bid at 400 it gives 401; with neither, it is the
        // winner's own session price plus one.
        return if (winnerAdapterInfo.isHbAd) {
            val findNextWinItem = findNextHigherBidItem(auctionWinner.getEcpm())
            if (findNextWinItem != null && secondWinnerAdapterInfo != null) {
                // A tie falls to the waterfall branch, which yields the same number.
                if (findNextWinItem.getEcpm() > secondWinnerAdapterInfo.price) {
                    log("bid组胜出时,有次高价,次高价来自bid组")
                    findNextWinItem.getEcpm() + 1
                } else {
                    log("bid组胜出时,有次高价,次高价来自waterfall组")
                    secondWinnerAdapterInfo.price + 1
                }
            } else if (findNextWinItem == null && secondWinnerAdapterInfo != null) {
                log("bid组胜出时,有次高价,次高价来自waterfall组")
                secondWinnerAdapterInfo.price + 1
            } else if (findNextWinItem != null && secondWinnerAdapterInfo == null) {
                log("bid组胜出时,有次高价,次高价来自bid组")
                findNextWinItem.getEcpm() + 1
            } else {
                log("bid组胜出时,无次高价")
                winnerAdapterInfo.price + 1
            }
        } else {
            log("waterfall组胜出")
            // A waterfall winner pays its session price as is, with no plus one.
            winnerAdapterInfo.price
        }
    }

    private fun findNextHigherBidItem(winnerEcpm: Int): MediationAdapter<*>? {
        // Dropping every item whose ecpm equals the winner's removes the winner and any bid tied
        // with it, so a tie never sets the second price.
        return mAdapterMap.filter {
            it.value.isHbAd && it.value.price <= it.key.getEcpm()
                    && it.value.adapterState == "loaded"
                    && winnerEcpm != it.key.getEcpm()
        }.keys.maxByOrNull { it.getEcpm() }
    }

    private fun log(msg: String) {
        FlowLogger.log("PosBidFlow AWStrategy", msg)
    }

    fun cleanUp() {
        log("cleanUp")
        cancelBidGroupAuction()
        bidStrategy?.reset()
        waterfallStrategy?.cleanUp()
        // These are the same list objects that getWaterfallItems and getBidItems return and that
        // both strategies receive, so anyone holding them sees them emptied.
        mPbListOfItems.clear()
        mHbListOfItems.clear()
        clearBidGroupState()
    }

    suspend fun loadLineItems(
        onBidItem: suspend (HeadBidderAdapters<T>) -> Unit,
        onWaterfallItem: suspend (WaterfallItem<T>?) -> Unit,
    ) {
        try {
            // Stops a timer left over from an earlier call, so only this round's timeout can fire.
            cancelBidGroupAuction()
            if (mHbListOfItems.isNotEmpty()) {
                val start = SystemClock.elapsedRealtime()
                // The timeout is the first bid item's, or 0 when it has none.
                timeoutManager.startTimer(
                    "BID_GROUP_AUCTION",
                    mHbListOfItems.firstOrNull()?.timeout
                        ?: 0L
                ) {
                    log("bid group time over.")
                    // On timeout the strategy is marked cancelled, which is what makes
                    // isBidAllFinished true, and each item is reported as a failed bid before the
                    // first item goes to onBidItem.
                    bidStrategy?.cancelled = true
                    bidStrategy?.mListOfItems?.forEach {
                        bidStrategy?.handleBidResult(it, false)
                    }
                    bidStrategy?.mListOfItems?.first()
                        ?.let { onBidItem(it) }
                    cancelBidGroupAuction()
                    clearBidGroupState()
                }
                log("loadLineItems HeadBidingStrategy ${mHbListOfItems.firstOrNull()?.timeout}")
                // consumed covers only the time from start to here, which is just setting the
                // timer; HeadBidingStrategy receives it with the item count.
                val consumed = SystemClock.elapsedRealtime() - start
                bidStrategy =
                    HeadBidingStrategy(
                        mHbListOfItems,
                        mHbListOfItems.size,
                        consumed,
                    )
                bidStrategy!!.startLoading()
            }

            // The waterfall loads after the bid group has started, and it also runs when there are
            // no bid items.
            if (mPbListOfItems.isNotEmpty()) {
                log("loadLineItems WaterfallStrategy")
                waterfallStrategy = WaterfallStrategy(mPbListOfItems)
                waterfallStrategy!!.loadLineItems(
                    onWaterfallItem,
                )
            }
        } catch (exception: Exception) {
            // A failure in either group is reported and not rethrown, so the caller receives no
            // exception.
            CrashManager.report(tag, "loadLineItems", exception)
        }
    }

    fun isWaterFallAllFinished(): Boolean {
        return try {
            if (mPbListOfItems.isEmpty()) {
                true
            } else {
                // Counts non-bid sessions that reached loaded or failed; with 3 waterfall items, 2
                // loaded and 1 failed make 3 and return true, while any other state keeps the
                // count short.
                mAdapterMap.filter {
                    !it.value.isHbAd &&
                            (it.value.adapterState == "loaded" ||
                                    it.value.adapterState == "failed")
                }.size == mPbListOfItems.size
            }
        } catch (exception: Exception) {
            CrashManager.report(
                tag,
                "isWaterFallAllFinished",
                exception
            )
            // An error is treated as finished.
            true
        }
    }

    private fun clearBidGroupState() {
        timeoutManager.destroy()
    }

    fun isBidAllFinished(): Boolean {
        return try {
            if (mHbListOfItems.isEmpty()) {
                true
            } else {
                // Only cancellation finishes the bid group here; this is false while loadLineItems
                // has not created a strategy.
                bidStrategy?.cancelled ?: false
            }
        } catch (exception: Exception) {
            Logger.error(tag, "isBidAllFinished e! ", exception)
            CrashManager.report(tag, "isBidAllFinished", exception)
            true
        }
    }

    private fun cancelBidGroupAuction() {
        timeoutManager.stopTimer("BID_GROUP_AUCTION")
    }


    /**
     * Returns the live list, not a copy.
     */
    fun getWaterfallItems(): ArrayList<WaterfallItem<T>> {
        return mPbListOfItems
    }

    fun getBidItems(): ArrayList<HeadBidderAdapters<T>> {
        return mHbListOfItems
    }

    /**
     * The same shutdown as the timeout path in loadLineItems, except that no item is passed to
     * onBidItem.
     */
    suspend fun cleanUpBidItems() {
        bidStrategy?.cancelled = true
        bidStrategy?.mListOfItems?.forEach {
            bidStrategy?.handleBidResult(it, false)
        }
        cancelBidGroupAuction()
        clearBidGroupState()
    }

    fun getAdapterMap(): Map<MediationAdapter<*>, AdSession> {
        return this.mAdapterMap
    }

    private fun getWinItemsInBid(): List<MediationAdapter<*>> {
        return try {
            mAdapterMap.filter {
                // A bid counts only when its ecpm meets its price floor.
                it.value.isHbAd && it.value.price <=
                        it.key.getEcpm() && it.value.adapterState == "loaded"
            }.keys.toList()
        } catch (exception: Exception) {
            Logger.error(tag, "getWinItemsInBid error ", exception)
            CrashManager.report(tag, "getWinItemsInBid", exception)
            emptyList()
        }
    }

    /**
     * Waterfall items need only be loaded; their price is not checked against a floor.
     */
    private fun getWinItemsInWaterFall(): List<MediationAdapter<*>> {
        return try {
            mAdapterMap.filter {
                !it.value.isHbAd && it.value.adapterState == "loaded"
            }.keys.toList()
        } catch (exception: Exception) {
            Logger.error(tag, "getWinItemsInWaterFall error ", exception)
            CrashManager.report(tag, "getWinItemsInWaterFall", exception)
            emptyList()
        }
    }

    /**
     * The same filter as getWinItemsInBid plus one sampling draw per item, so two calls can return
     * different lists.
     */
    fun getWinItemInBidWithBr(): List<MediationAdapter<*>> {
        return try {
            mAdapterMap.filter {
                it.value.isHbAd && it.value.price <= it.key.getEcpm()
                        && it.value.adapterState == "loaded"
                        && passesSampling(it.value.br)
            }.keys.toList()
        } catch (exception: Exception) {
            Logger.error(tag, "getWinItemInBidWithBr error ", exception)
            CrashManager.report(tag, "getWinItemInBidWithBr", exception)
            emptyList()
        }
    }

    /**
     * Sampling applies to each loaded waterfall item on its own, independent of the bid group.
     */
    fun getWinItemInWaterFallWithBr(): List<MediationAdapter<*>> {
        return try {
            mAdapterMap.filter {
                !it.value.isHbAd && it.value.adapterState == "loaded"
                        && passesSampling(it.value.br)
            }.keys.toList()
        } catch (exception: Exception) {
            Logger.error(tag, "getWinItemInWaterFallWithBr error ", exception)
            CrashManager.report(tag, "getWinItemInWaterFallWithBr", exception)
            emptyList()
        }
    }


}
