package com.cylelin.base

import android.content.Context
import android.os.SystemClock
import com.cylelin.ads.MPAdRequestStatus
import com.lanmelor.AdLoadRequest
import com.lanmelor.AdStatus
import com.lanmelor.AdapterConfig
import com.lanmelor.ConfigData
import com.lanmelor.InternalAdapterInfo
import com.lanmelor.MediationAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Runs the auction of one full-screen ad load: bidding line items and the waterfall load their
 * network adapters through BidWaterfallStrategy; once both groups have finished, the best loaded
 * adapter wins and the others get the loss notice. The format's loader says which adapter serves
 * a network, how an adapter is loaded and shown, and whom to tell.
 */
abstract class AuctionAdRequestLoader<A : MediationAdapter<*>>(context: Context) :
    AdRequestLoader(context, Forwarder()) {

    /** Auction time-outs of the base loader end the load like a lost auction. */
    private class Forwarder : AdLoadListener {
        var loader: AuctionAdRequestLoader<*>? = null
        override fun onAdLoaded() {}
        override fun onAdDataReceived(data: HashMap<String, Any>) {}
        override fun onAdDismissed() {}
        override fun onAdClicked() {}
        override fun onAdRequested() {}
        override fun onAdRequestError(status: MPAdRequestStatus) {
            loader?.finish(null, status)
        }
    }

    init {
        (listener as Forwarder).loader = this
    }

    private var strategy: BidWaterfallStrategy<A>? = null
    private var waterfallAnswered = false
    private var decided = false
    var winner: A? = null
        protected set

    /** The adapter of the network, or null when this build has none for it. */
    protected abstract fun createAdapter(adnName: String?): A?

    /** Loads the adapter; onLoad gets whether it has an ad. */
    protected abstract fun startAdapter(adapter: A, config: AdapterConfig, onLoad: (Boolean) -> Unit)

    protected abstract fun isReady(adapter: A): Boolean

    protected abstract fun onWon()

    protected abstract fun onFailed(status: MPAdRequestStatus)

    override val isAdLoadable: Boolean
        get() = winner?.let { isReady(it) } == true

    override val adData: InternalAdapterInfo?
        get() = winner?.let { adapterMap[it] }

    override val adType: Int
        get() = winner?.getEcpm() ?: 0

    override internal suspend fun loadAd(request: AdLoadRequest, auctionAdapters: List<ConfigData>, othersAdapters: List<ConfigData>, requestDate: Long) {
        super.loadAd(request, auctionAdapters, othersAdapters, requestDate)
        requestAds()
        decided = false
        val bids = ArrayList<HeadBidingStrategy.HeadBidderAdapters<A>>()
        val falls = ArrayList<WaterfallStrategy.PassiveBidderAdapters<A>>()
        // AdManager.startLoadFlow hands the waterfall list first and the bidding list second.
        for (data in othersAdapters) {
            val adapter = lineItem(request, data, true) ?: continue
            bids.add(HeadBidingStrategy.HeadBidderAdapters(adapter.first, adapter.second, data.timestamp, ::loadAdapter, adapterMap))
        }
        for (data in auctionAdapters) {
            val adapter = lineItem(request, data, false) ?: continue
            falls.add(WaterfallStrategy.PassiveBidderAdapters(adapter.first, adapter.second, data.timestamp, ::loadAdapter, adapterMap))
        }
        if (bids.isEmpty() && falls.isEmpty()) {
            finish(null, MPAdRequestStatus.InvalidResponseError)
            return
        }
        waterfallAnswered = falls.isEmpty()
        val current = BidWaterfallStrategy(bids, falls, adapterMap)
        strategy = current
        current.loadLineItems({ decide() }, {
            waterfallAnswered = true
            decide()
        })
    }

    private fun lineItem(request: AdLoadRequest, data: ConfigData, bidding: Boolean): Pair<AdapterConfig, A>? {
        val adapter = createAdapter(data.description) ?: return null
        adapterMap[adapter] = InternalAdapterInfo(
            AdStatus.codeOf(statusMapper), data.description, data.description, data.note,
            isHbAd = bidding, price = data.count, br = data.br, requestId = request.requestId
        )
        // The ad's own context (the activity it was made for): the request carries the SDK's application context,
        // which the network adapters refuse (they show on an activity).
        return Pair(AdapterConfig(context, request.adUnitId, request.adSize, data), adapter)
    }

    /** Loads one adapter and waits for its answer; the state it leaves is what the strategies read. */
    private suspend fun loadAdapter(config: AdapterConfig, adapter: A): Boolean {
        val info = adapterMap[adapter] ?: return false
        info.networkLatency = SystemClock.elapsedRealtime()
        // The answer is recorded and the auction decided in the adapter's callback on the main thread: parallel
        // bidders do not decide on each other's half-written state, and a bidder whose wait the bid group has
        // cancelled (once another bidder answered) still counts.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                startAdapter(adapter, config) { loaded ->
                    if (info.adapterState == null) {
                        info.adapterState = if (loaded) "loaded" else "failed"
                        info.networkLatency = SystemClock.elapsedRealtime() - (info.networkLatency ?: 0L)
                        if (loaded) info.price = maxOf(info.price, adapter.getEcpm())
                    }
                    decideNow()
                    if (cont.isActive) cont.resume(loaded)
                }
            }
        }
    }

    /** Records why an adapter failed; its load then ends as not loaded. */
    protected fun adapterFailed(adapter: A, status: MPAdRequestStatus) {
        adapterMap[adapter]?.errorCode = status
    }

    private fun bidsDone(s: BidWaterfallStrategy<A>) =
        s.isBidAllFinished() || s.getBidItems().all { adapterMap[it.adapter]?.adapterState != null }

    private suspend fun decide() = withContext(Dispatchers.Main.immediate) { decideNow() }

    private fun decideNow() {
        val s = strategy ?: return
        if (decided || !bidsDone(s) || !(waterfallAnswered || s.isWaterFallAllFinished())) return
        @Suppress("UNCHECKED_CAST")
        val best = s.getBestWinItem() as A?
        finish(best, MPAdRequestStatus.AdapterAdRequestStatus.AdapterError("No fill"))
    }

    private fun finish(best: A?, status: MPAdRequestStatus) {
        if (decided) return
        decided = true
        cancelAuctionTimer()
        val s = strategy
        if (best != null && s != null) {
            val info = adapterMap[best]!!
            winner = best
            s.notifyAllWinLoss(best, info.price)
            best.notifyWinPrice(0, s.calculateFinalEcpm(best, info, null))
            onWon()
        } else {
            clearRequest()
            reportNoAdFill(status)
            onFailed(status)
        }
    }

    override fun clearRequest() {
        strategy?.cleanUp()
        adapterMap.keys.filter { it !== winner }.forEach { destroyAdapter(it) }
    }

    /** Releases the finished load (its adapters and auction) so the next load starts clean. */
    override fun requestAds() {
        strategy?.cleanUp()
        strategy = null
        adapterMap.keys.forEach { destroyAdapter(it) }
        adapterMap.clear()
        winner = null
    }
}
