package com.lanmelor

import android.content.Context
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPFeedAd
import com.cylelin.base.AdManager
import com.cylelin.base.AdTracker
import com.cylelin.base.AuctionAdRequestLoader

/**
 * The mediation's controller of one feed ad unit: load runs the auction, showAd binds the winner
 * into the container the unit config keeps (MPFeedAd.show).
 */
class InFeedManager : AdManager<MPFeedAd>() {
    private val callbacks: MPFeedAd.FeedCallbacks?
        get() = adListener as MPFeedAd.FeedCallbacks?

    fun showAd() {
        val winner = (adLoader as FeedLoader?)?.winner
        val config = adUnitConfig?.viewConfiguration
        if (!stateMachine.handleEvent("EVENT_AD_SHOW_CALLED") || winner == null || config == null) {
            callbacks?.let { it.onAdDisplayFailed(it.inFeedAdAdRef) }
            return
        }
        winner.showInFeedAdView(config)
    }

    override fun createAdFormat() = AdStatus.Feed

    override suspend fun prepareRequest(adRequest: AdLoadRequest) {
        AdTracker.track("loadAd", adRequest.adUnitId, AdStatus.codeOf(AdStatus.Feed).toString())
    }

    override fun onLoadStart() {
        contextRef?.get()?.let { adLoader = FeedLoader(it) }
    }

    override fun onAdLoaded() {
        callbacks?.let { it.onAdLoadSucceeded(it.inFeedAdAdRef) }
    }

    override fun notifyLoadFailed(errorCode: MPAdRequestStatus) {
        callbacks?.let { it.onAdLoadFailed(it.inFeedAdAdRef, errorCode) }
    }

    override fun onFetchError(errorCode: MPAdRequestStatus) = notifyLoadFailed(errorCode)

    private inner class FeedLoader(context: Context) : AuctionAdRequestLoader<FeedAdapterBase>(context) {
        override val statusMapper: AdStatus
            get() = AdStatus.Feed

        override fun createAdapter(adnName: String?) = AdapterFactory.getFeedAdapter(adnName)

        override fun isReady(adapter: FeedAdapterBase) = true

        override fun onWon() = onLoadSuccess()

        override fun onFailed(status: MPAdRequestStatus) = onRequestError(status)

        override fun startAdapter(adapter: FeedAdapterBase, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
            adapter.load(config, object : LoadListener {
                override fun onAdLoaded() = onLoad(true)
                override fun onError(status: MPAdRequestStatus) {
                    adapterFailed(adapter, status)
                    onLoad(false)
                }
                override fun onAdExposed() {
                    callbacks?.let { it.onAdDisplayed(it.inFeedAdAdRef) }
                }
                override fun onAdImpression() {
                    callbacks?.let { it.onAdImpression(it.inFeedAdAdRef) }
                }
                override fun onAdClicked() {
                    callbacks?.let { it.onAdClicked(it.inFeedAdAdRef, HashMap()) }
                }
                override fun onAdDismissed() {
                    callbacks?.let { it.onAdDismissed(it.inFeedAdAdRef) }
                }
                override fun onAdShowFailed() {
                    callbacks?.let { it.onAdDisplayFailed(it.inFeedAdAdRef) }
                }
            })
        }
    }
}
