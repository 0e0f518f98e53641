/*
 * Runs an interstitial ad from load to dismissal and relays each stage to the listener registered
 * as MPInterstitialAd.InterstitialCallbacks. onLoadStart puts an InterstitialManager, with this
 * object as its callback, into adLoader, and that loader reports back through the onXxx and
 * notifyXxx methods. showAd goes through the shared state machine and starts a "SHOW" timeout
 * before asking the loader to show. Display, display failure and dismissal stop that timer or
 * clear the loader's request, and failure and dismissal return the machine to STATE_CREATED, so
 * another load is needed before the next show.
 */
package com.cylelin.base

import com.lanmelor.AdLoadRequest
import com.lanmelor.AdStatus
import com.lanmelor.FiniteStateMachine
import com.lanmelor.Logger4
import com.cylelin.ads.AdSize
import com.cylelin.ads.AppDownloadData
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPInterstitialAd
import java.util.HashMap

internal class InterstitialAdController : AdManager<MPInterstitialAd>(), InterstitialManager.Callback {

    override fun onDownloadDataUpdated(data: AppDownloadData?) {
        // not needed in Interstitial
    }


    override fun createAdFormat(): AdStatus {
        return AdStatus.Interstitial
    }

    override suspend fun prepareRequest(request: AdLoadRequest) {
        // Records the load with the interstitial format code, the same tag showAd uses.
        AdTracker.track("loadAd", request.adUnitId, AdStatus.codeOf(AdStatus.Interstitial).toString())
    }

    // Logs a hint when show is called before the ad is loaded or while a show is already in progress
    private fun validateEvent(event: String) {
        // STATE_LOADED logs nothing; any other state only logs a hint and returns; the state machine
        // below still decides whether show proceeds.
        if (stateMachine.currentState == "STATE_LOADED") {
            return
        }
        if (event == "EVENT_AD_SHOW_CALLED" && stateMachine.currentState == "STATE_RENDERED") {
            Logger4.log(1, "[CyleLin]", "Ad Show has been called. Please wait for the ad lifecycle to complete.")
            return
        }
        Logger4.log(
            1,
            "[CyleLin]",
            "load() must be called and given the onAdLoadSucceeded callback before trying to show the ad"
        )
    }

    fun showAd() {

        // Tracking comes before the state check, so a rejected show is still recorded; with no
        // loader yet the unit id is null.
        AdTracker.track("showAd", adLoader?.currentRequest?.adUnitId, AdStatus.codeOf(AdStatus.Interstitial).toString())

        validateEvent("EVENT_AD_SHOW_CALLED")
        // The timer and the show call happen only if the state machine accepts the event; if no
        // display arrives within fetchTimeoutMs, the timer reports a display failure.
        if (stateMachine.handleEvent("EVENT_AD_SHOW_CALLED")) {
            requestTimer.startTimer("SHOW", fetchTimeoutMs) {
                this@InterstitialAdController.notifyDisplayFailed()
            }
            (adLoader as InterstitialManager).show()
        }
    }

    override fun onLoadFailed(errorCode: MPAdRequestStatus) {
        super.onRequestError(errorCode)
    }

    override fun notifyAdDisplayed() {
        // Stopping the timer keeps the timeout from reporting a failure after a successful
        // display.
        this.requestTimer.stopTimer("SHOW")
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdDisplayed(it) }
    }

    override fun notifyLoadFailed(requestStatus: MPAdRequestStatus) {
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdLoadFailed(it, requestStatus) }
    }

    override fun notifyDisplayFailed() {

        // Teardown matches a dismissal: the timer stops, the request is dropped and STATE_RENDERED
        // moves back to STATE_CREATED before the listener hears of the failure.
        this.requestTimer.stopTimer("SHOW")
        adLoader?.clearRequest()
        stateMachine.handleEvent("EVENT_AD_DISMISS")
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdDisplayFailed(it) }

    }

    override fun onDownloadStateChanged(data: AppDownloadData?) {
        // not need
    }

    override fun notifyAdClicked(map: HashMap<String, Any>) {
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdClicked(it, map) }
    }

    override fun notifyAdImpression() {
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdImpression(it) }
    }


    override fun onAdDismissed() {
        // The state goes back to STATE_CREATED before the listener is told, and the loader's
        // request is cleared only after that.
        stateMachine.handleEvent("EVENT_AD_DISMISS")
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdDismissed(it) }
        adLoader?.clearRequest()
    }

    override fun onAdLoaded() {
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdLoadSucceeded(it) }
    }

    override suspend fun loadAd(size: AdSize?) {
        super.loadAd(size)
    }

    override fun initStateMachine(finiteStateMachine: FiniteStateMachine<String, String>) {
        super.initStateMachine(finiteStateMachine)
        // This extra transition lets both dismissal and display failure leave STATE_RENDERED for
        // STATE_CREATED.
        finiteStateMachine.addTransition("STATE_RENDERED", "EVENT_AD_DISMISS", "STATE_CREATED")
    }


    override fun resetState() {
        // Resetting is handed to the base class's load-success handling.
        super.onLoadSuccess()
    }

    override fun onFetchError(requestStatus: MPAdRequestStatus) {
        // Of the listener calls here, only this one checks for a missing listener before the cast.
        if (adListener == null) return
        val callback = adListener as MPInterstitialAd.InterstitialCallbacks
        callback.interstitialAdRef?.let { callback.onAdLoadFailed(it, requestStatus) }
    }



    /**
     * Reports false until onLoadStart has made a loader.
     */
    fun isReady(): Boolean = adLoader?.isAdLoadable ?: false


    override fun onLoadStart() {
        // If the context reference is gone, adLoader keeps whatever it held before.
        contextRef?.get()?.let {
            adLoader = InterstitialManager(it, this)
        }
    }
}
