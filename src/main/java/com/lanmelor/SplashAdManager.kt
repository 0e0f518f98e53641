/*
 * Drives one splash ad unit through the base manager's lifecycle: onLoadStart builds a
 * SplashLoader, whose adapter results come back as a win or a failure, and adapter display events
 * reach the listener given to loadAd. Showing needs the state machine to accept the show event and
 * a winning adapter.
 */
package com.lanmelor

import android.content.Context
import com.cylelin.ads.AdSize
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPAdViewConfiguration
import com.cylelin.ads.MPSplashAd
import com.cylelin.base.AdManager
import com.cylelin.base.AdTracker
import com.cylelin.base.AuctionAdRequestLoader

/**
 * The mediation's controller of one splash ad unit: loadAd binds the unit, startLoad runs the
 * auction, and the task info (this controller once bound) shows the winner in a container.
 */
class SplashAdManager : AdManager<MPSplashAd>() {
    /**
     * The listener held by the base class, cast back to splash callbacks; null when no listener is
     * held.
     */
    private val callbacks: MPSplashAd.SplashCallbacks?
        get() = adListener as MPSplashAd.SplashCallbacks?

    fun loadAd(adUnitId: String, context: Context, listener: MPSplashAd.SplashCallbacks) = initialize(adUnitId, context, listener)

    /** The bound unit's task, or null before loadAd. */
    fun getTaskInfo(): SplashAdManager? = if (adUnitConfig != null) this else null

    fun startLoad(adSize: AdSize?) = load(adSize)

    fun show(adViewConfiguration: MPAdViewConfiguration) {
        val loader = adLoader as SplashLoader?
        if (!stateMachine.handleEvent("EVENT_AD_SHOW_CALLED") || loader?.winner == null) {
            callbacks?.let { it.onAdDisplayFailed(it.nativeRef) }
            return
        }
        loader.winner?.showSplashAdView(adViewConfiguration)
    }

    override fun createAdFormat() = AdStatus.Splash

    /**
     * Only tracks the load call with the splash format's code; nothing else is prepared.
     */
    override suspend fun prepareRequest(adRequest: AdLoadRequest) {
        AdTracker.track("loadAd", adRequest.adUnitId, AdStatus.codeOf(AdStatus.Splash).toString())
    }

    override fun onLoadStart() {
        // If no context is held, no loader is made and adLoader keeps its previous value.
        contextRef?.get()?.let { adLoader = SplashLoader(it) }
    }

    override fun onAdLoaded() {
        callbacks?.let { it.onAdLoadSucceeded(it.nativeRef) }
    }

    override fun notifyLoadFailed(errorCode: MPAdRequestStatus) {
        callbacks?.let { it.onAdLoadFailed(it.nativeRef, errorCode) }
    }

    override fun onFetchError(errorCode: MPAdRequestStatus) = notifyLoadFailed(errorCode)

    private inner class SplashLoader(context: Context) : AuctionAdRequestLoader<BaseAdAdapter>(context) {
        override val statusMapper: AdStatus
            get() = AdStatus.Splash

        override fun createAdapter(adnName: String?) = AdapterFactory.getSplashAdapter(adnName)

        // Reports every adapter as ready, whatever its state.
        override fun isReady(adapter: BaseAdAdapter) = true

        override fun onWon() = onLoadSuccess()

        override fun onFailed(status: MPAdRequestStatus) = onRequestError(status)

        override fun startAdapter(adapter: BaseAdAdapter, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
            // Click-area expansion is set from the config data's size, so three entries give 3.
            adapter.clickAreaExpansion = config.configData.size
            adapter.load(config, object : AdapterLoadListener {
                override fun onAdLoaded() = onLoad(true)
                override fun onAdLoadFailed(status: MPAdRequestStatus) {
                    // The failure is recorded against this adapter before the loader is told
                    // through onLoad(false).
                    adapterFailed(adapter, status)
                    onLoad(false)
                }
                // Display, impression, click, dismissal and show-failure events go straight to the
                // listener; clicks carry an empty map.
                override fun onAdShown() {
                    callbacks?.let { it.onAdDisplayed(it.nativeRef) }
                }
                override fun onAdImpression() {
                    callbacks?.let { it.onAdImpression(it.nativeRef) }
                }
                override fun onAdClicked() {
                    callbacks?.let { it.onAdClicked(it.nativeRef, HashMap()) }
                }
                override fun onAdDismissed() {
                    callbacks?.let { it.onAdDismissed(it.nativeRef) }
                }
                override fun onAdShowFailed() {
                    callbacks?.let { it.onAdDisplayFailed(it.nativeRef) }
                }
            })
        }
    }
}
