/*
 * Connects a rewarded video ad to the shared `AdManager` flow. It logs load and show events,
 * creates a `RewardedAdRequestLoader` when loading starts, and relays that loader's callbacks to
 * the listener's `RewardCallbacks`, but only while `rewardRef` is set. A string-keyed state
 * machine gates showing: `showAd` proceeds only from `STATE_LOADED` and has the loader deliver the
 * ad once the show event is accepted. Display failure and dismissal both send `EVENT_AD_DISMISS`
 * and call `requestAds`, so a new ad is fetched. The extra transition lets a rendered ad return to
 * `STATE_CREATED`.
 */
package com.lanmelor

import com.cylelin.ads.AdSize
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPRewardedVideoAd
import com.cylelin.base.AdEventLogger
import com.cylelin.base.AdManager
import com.cylelin.base.RewardedAdRequestLoader

/**
 * As the loader's listener, this instance receives the callbacks of the loader it creates in
 * `onLoadStart`.
 */
class RewardedAdAdapter : AdManager<MPRewardedVideoAd>(), RewardedAdRequestLoader.Listener {

    override fun createAdFormat(): AdFormat {
        return AdFormat.RewardedVideo
    }

    override suspend fun prepareRequest(adLoadRequest: AdLoadRequest) {
        val eventType = "loadAd"
        // The log entry is keyed by the request's id; the method field holds the format's code as
        // text.
        val recordId = adLoadRequest.requestId
        val method = AdFormat.codeOf(AdFormat.RewardedVideo).toString()
        AdEventLogger.logToInAppLog(eventType = eventType, recordId = recordId, method = method)
    }

    /**
     * Only logs and returns nothing, so it never stops a caller. The second check reads the passed
     * state, not `currentState`, and is reached only from `STATE_LOADED`.
     */
    fun checkShowPreconditions(state: String?) {
        if (stateMachine.currentState != "STATE_LOADED") {
            Logger.log(
                1,
                "[CyleLin]",
                "load() must be called and given the onAdLoadSucceeded callback before trying to show the ad"
            )
            return
        }
        if (state == "EVENT_AD_SHOW_CALLED") {
            Logger.log(
                1,
                "[CyleLin]",
                "Ad Show has been called. Please wait for the ad lifecycle to complete."
            )
        }
    }

    override fun onReset() {
        super.onLoadSuccess()
    }

    override fun onAdImpression() {
        // `adListener` must be a non-null `RewardCallbacks`, since `as` throws otherwise; a null
        // `rewardRef` drops the callback silently.
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdImpression(it) }
    }

    fun isAdAvailable(): Boolean {
        // False while no loader has been created.
        return adLoader?.isAdLoadable ?: false
    }

    override fun onLoadFailed(errorCode: MPAdRequestStatus) {
        super.onRequestError(errorCode)
    }

    override fun onLoadStart() {
        // A loader is created only if the context reference still yields a context; otherwise
        // `adLoader` keeps its previous value.
        contextRef?.get()?.let {
            adLoader =
                RewardedAdRequestLoader(it, this)
        }
    }

    override fun onAdLoaded() {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdLoadSucceeded(it) }
    }

    override fun onFetchError(requestStatus: MPAdRequestStatus) {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdLoadFailed(it, requestStatus) }
    }

    override fun notifyLoadFailed(requestStatus: MPAdRequestStatus) {
        // Unlike the other relays, a missing listener is skipped here instead of reaching the
        // cast.
        if (adListener != null) {
            val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
            callbacks.rewardRef?.let { callbacks.onAdLoadFailed(it, requestStatus) }
        }
    }

    override fun onVideoPlayComplete() {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onVideoPlayComplete(it) }
    }

    override fun onAdClicked(map: HashMap<String, Any>) {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdClicked(it, map) }
    }

    override fun onAdDisplayed() {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdDisplayed(it) }
    }

    override fun onDisplayFailed() {
        // A fresh ad is requested before the dismiss event and the failure callback.
        adLoader?.requestAds()
        stateMachine.handleEvent("EVENT_AD_DISMISS")
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdDisplayFailed(it) }
    }

    override fun onRewardsUnlocked(map: Map<Any, Any>?) {
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onRewardsUnlocked(it, map) }
    }

    override fun onAdDismissed() {
        stateMachine.handleEvent("EVENT_AD_DISMISS")
        val callbacks = adListener as MPRewardedVideoAd.RewardCallbacks
        callbacks.rewardRef?.let { callbacks.onAdDismissed(it) }
        // The next ad is requested only after the listener has been told of the dismissal.
        adLoader?.requestAds()
    }

    override fun initStateMachine(finiteStateMachine: FiniteStateMachine<String, String>) {
        // Base transitions are registered first; the line below adds to them.
        super.initStateMachine(finiteStateMachine)
        // A dismissed rendered ad goes back to the created state
        finiteStateMachine.addTransition("STATE_RENDERED", "EVENT_AD_DISMISS", "STATE_CREATED")
    }

    override suspend fun loadAd(adSize: AdSize?) {
        // The requested size is ignored; the provider's size is used instead
        val adSize = AdSizeProvider.getAdSize()
        // Only the provider's width and height are carried into a new `AdSize`.
        super.loadAd(AdSize(adSize.width, adSize.height))
    }

    fun showAd(adEvent: String = "EVENT_AD_SHOW_CALLED") {
        val eventType = "showAd"
        // `recordId` is null when there is no loader or no ad data yet.
        val recordId = adLoader?.adData?.requestId
        val method = AdFormat.codeOf(AdFormat.RewardedVideo).toString()
        AdEventLogger.logToInAppLog(eventType = eventType, recordId = recordId, method = method)
        if (stateMachine.currentState != "STATE_LOADED") {
            Logger.log(
                1,
                "[CyleLin]",
                "load() must be called and given the onAdLoadSucceeded callback before trying to show the ad"
            )
            return
        }
        if (stateMachine.currentState == "EVENT_AD_SHOW_CALLED") {
            Logger.log(
                1,
                "[CyleLin]",
                "Ad Show has been called. Please wait for the ad lifecycle to complete."
            )
            return
        }
        // `handleEvent` reports whether the event was accepted; only then is the loader asked to
        // deliver, and the cast requires `adLoader` to be set.
        if (stateMachine.handleEvent("EVENT_AD_SHOW_CALLED")) {
            (adLoader as RewardedAdRequestLoader).adLoadSuccess()
        }
    }
}
