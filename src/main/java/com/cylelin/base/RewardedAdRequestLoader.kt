package com.cylelin.base

import android.content.Context
import android.os.SystemClock
import com.cylelin.ads.MPAdRequestStatus
import com.lanmelor.AdLoadRequest
import com.lanmelor.AdStatus
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterFactory
import com.lanmelor.AdapterListener
import com.lanmelor.BaseRewardedAdapter
import com.lanmelor.ConfigData
import com.lanmelor.InternalAdapterInfo
import com.lanmelor.MediationAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Runs the auction of one rewarded video load: bidding line items and the waterfall load their
 * network adapters through BidWaterfallStrategy; once both groups have finished, the best loaded
 * adapter wins and the others get the loss notice. adLoadSuccess() shows the winner.
 */
class RewardedAdRequestLoader(context: Context, private val owner: Listener) :
    AdRequestLoader(context, Forwarder()) {

    interface Listener {
        fun onReset()
        fun onLoadFailed(errorCode: MPAdRequestStatus)
        fun onAdImpression()
        fun onAdDisplayed()
        fun onAdClicked(map: HashMap<String, Any>)
        fun onDisplayFailed()
        fun onVideoPlayComplete()
        fun onRewardsUnlocked(map: Map<Any, Any>?)
        fun onAdDismissed()
    }

    /** Auction time-outs of the base loader end the load like a lost auction. */
    private class Forwarder : AdLoadListener {
        var loader: RewardedAdRequestLoader? = null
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

    private var strategy: BidWaterfallStrategy<BaseRewardedAdapter>? = null
    private var waterfallAnswered = false
    private var decided = false
    private var winner: BaseRewardedAdapter? = null

    override val isAdLoadable: Boolean
        get() = winner?.isReady() == true

    override val adData: InternalAdapterInfo?
        get() = winner?.let { adapterMap[it] }

    override val statusMapper: AdStatus
        get() = AdStatus.RewardedVideo

    override val adType: Int
        get() = winner?.getEcpm() ?: 0

    override internal suspend fun loadAd(request: AdLoadRequest, auctionAdapters: List<ConfigData>, othersAdapters: List<ConfigData>, requestDate: Long) {
        super.loadAd(request, auctionAdapters, othersAdapters, requestDate)
        requestAds()
        decided = false
        val bids = ArrayList<HeadBidingStrategy.HeadBidderAdapters<BaseRewardedAdapter>>()
        val falls = ArrayList<WaterfallStrategy.PassiveBidderAdapters<BaseRewardedAdapter>>()
        for (data in auctionAdapters) {
            val adapter = lineItem(request, data, true) ?: continue
            bids.add(HeadBidingStrategy.HeadBidderAdapters(adapter.first, adapter.second, data.timestamp, ::loadAdapter, adapterMap))
        }
        for (data in othersAdapters) {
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

    /** The line item's adapter, or null when this build has no adapter for its network. */
    private fun lineItem(request: AdLoadRequest, data: ConfigData, bidding: Boolean): Pair<AdapterConfig, BaseRewardedAdapter>? {
        val adapter = AdapterFactory.getRewardedAdapter(data.description) ?: return null
        adapterMap[adapter] = InternalAdapterInfo(
            AdStatus.codeOf(AdStatus.RewardedVideo), data.description, data.description, data.note,
            isHbAd = bidding, price = data.count, br = data.br, requestId = request.requestId
        )
        return Pair(AdapterConfig(request.context ?: context, request.adUnitId, request.adSize, data), adapter)
    }

    /** Loads one adapter and waits for its answer; the state it leaves is what the strategies read. */
    private suspend fun loadAdapter(config: AdapterConfig, adapter: BaseRewardedAdapter): Boolean {
        val info = adapterMap[adapter] ?: return false
        info.networkLatency = SystemClock.elapsedRealtime()
        val loaded = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                adapter.load(config, AdapterCallbacks(adapter) { ok ->
                    if (cont.isActive) cont.resume(ok)
                })
            }
        }
        if (info.adapterState == null) {
            info.adapterState = if (loaded) "loaded" else "failed"
            info.networkLatency = SystemClock.elapsedRealtime() - (info.networkLatency ?: 0L)
            if (loaded) info.price = maxOf(info.price, adapter.getEcpm())
        }
        decide()
        return loaded
    }

    private fun bidsDone(s: BidWaterfallStrategy<BaseRewardedAdapter>) =
        s.isBidAllFinished() || s.getBidItems().all { adapterMap[it.adapter]?.adapterState != null }

    private suspend fun decide() {
        val s = strategy ?: return
        if (decided || !bidsDone(s) || !(waterfallAnswered || s.isWaterFallAllFinished())) return
        val best = s.getBestWinItem() as BaseRewardedAdapter?
        withContext(Dispatchers.Main.immediate) { finish(best, MPAdRequestStatus.AdapterAdRequestStatus.AdapterError("No fill")) }
    }

    private fun finish(best: BaseRewardedAdapter?, status: MPAdRequestStatus) {
        if (decided) return
        decided = true
        cancelAuctionTimer()
        val s = strategy
        if (best != null && s != null) {
            val info = adapterMap[best]!!
            winner = best
            s.notifyAllWinLoss(best, info.price)
            best.notifyWinPrice(0, s.calculateFinalEcpm(best, info, null))
            owner.onReset()
        } else {
            clearRequest()
            reportNoAdFill(status)
            owner.onLoadFailed(status)
        }
    }

    /** Shows the winning ad; its show events go to the owner. */
    fun adLoadSuccess() {
        val ad = winner
        if (ad == null) owner.onDisplayFailed() else ad.show()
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

    private inner class AdapterCallbacks(val adapter: BaseRewardedAdapter, val onLoad: (Boolean) -> Unit) : AdapterListener {
        override fun onAdLoaded() = onLoad(true)
        override fun onAdLoadFailed(status: MPAdRequestStatus) {
            adapterMap[adapter]?.errorCode = status
            onLoad(false)
        }
        override fun onAdShow() = owner.onAdDisplayed()
        override fun onAdImpression() = owner.onAdImpression()
        override fun onAdClicked() = owner.onAdClicked(HashMap())
        override fun onAdDismissed() = owner.onAdDismissed()
        override fun onAdDisplayFailed() = owner.onDisplayFailed()
        override fun onVideoPlayComplete() = owner.onVideoPlayComplete()
        override fun onReward(extra: Map<Any, Any>?) = owner.onRewardsUnlocked(extra)
    }
}
