/*
 * Wraps an InterstitialAdController in a public interstitial ad object. Construction checks that
 * the SDK init manager reports initialized, and only then hands the ad unit id, the context and a
 * callback relay to the controller. If the controller has no adUnitConfig yet, load() first runs
 * that same setup, then loads with the stored AdSize. Controller events pass through
 * InterstitialCallbacks to the listener set by setAdListener. A listener set after construction
 * still receives events, because the relay reads the field each time an event arrives.
 */
package com.cylelin.ads

import android.content.Context
import com.lanmelor.Logger4
import com.cylelin.ads.listeners.MPInterstitialAdListener
import com.cylelin.base.InterstitialAdController
import com.cylelin.base.PrimaryInitManager
import com.lanmelor.AdStatus

class MPInterstitialAd(
    mContext: Context,
    adUnitId: String,
    mAdSize: AdSize,
) {

    /**
     * Null until setAdListener is called; while it is null, the safe calls in
     * InterstitialCallbacks drop every event.
     */
    private var adListener: MPInterstitialAdListener? = null
    private var context: Context = mContext
    private var adUnitId: String = adUnitId
    private val adSize: AdSize
    private var interstitialLoader: InterstitialAdController = InterstitialAdController()
    private var callbacks: InterstitialCallbacks

    init {
        // The relay must be built before requestLoad runs below, because requestLoad passes
        // callbacks to the controller.
        this.callbacks = InterstitialCallbacks(this)
        this.adSize = mAdSize
        // When the SDK is not initialized, only a log line is written and the controller stays
        // unconfigured; a later load() retries the setup through requestLoad.
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger4.log(
                "[CyleLin]",
                "Please initialize the SDK before creating ${AdStatus.Interstitial.displayName()} ad !"
            )
        } else {
            Logger4.log("[CyleLin]", "creating ${AdStatus.Interstitial.displayName()} ad with id $adUnitId")
            requestLoad()
        }
    }

    /**
     * Returns true only after the controller has been given the id, context and callbacks. An
     * empty ad unit id logs a message and returns false without touching the controller.
     */
    private fun requestLoad(): Boolean {
        if (adUnitId.isNotEmpty()) {
            val context: Context? = this.context
            if (context == null) {
                Logger4.log(
                    "[CyleLin]",
                    "${AdStatus.Interstitial.displayName()} context is null ,please correct it."
                )
                return false
            }
            interstitialLoader.initialize(this.adUnitId, context, callbacks)
            return true
        } else {
            Logger4.log(
                "[CyleLin]",
                "${AdStatus.Interstitial.displayName()} placement id is invalid ,please correct it."
            )
        }
        return false
    }

    /**
     * 获取广告eCPM
     */
    fun getEcpm(): Int {
        return interstitialLoader.getEcpm()
    }

    /**
     * 检查广告是否准备好
     */
    fun isAdReady(): Boolean {
        return interstitialLoader.isReady()
    }

    /**
     * 请求加载广告数据
     */
    fun load() {
        // A non-null adUnitConfig means setup has already run, so requestLoad is skipped.
        // Otherwise setup is retried first, for example for an ad built before SDK init; if it
        // still fails, nothing is loaded.
        if (interstitialLoader.adUnitConfig != null || requestLoad()) {
            interstitialLoader.load(adSize)
        } else {
            Logger4.log(
                "[CyleLin]",
                "Please check the configuration when creating MPInterstitial ad."
            )
        }
    }

    fun setAdListener(adListener: MPInterstitialAdListener) {
        this.adListener = adListener
    }

    /**
     * 展示广告
     */
    fun show() {
        interstitialLoader.showAd()
    }

    /**
     * 销毁广告
     */
    fun destroy() {
        interstitialLoader.destroy()
    }

    // interstitial ad callbacks
    class InterstitialCallbacks(interstitialAdRef: MPInterstitialAd) :
        MPInterstitialAdListener() {
        /**
         * The overrides below forward to the ad passed with each event, not to this stored
         * reference.
         */
        var interstitialAdRef: MPInterstitialAd = interstitialAdRef

        /**
         * Each event is forwarded unchanged to the wrapped ad's current listener, or dropped if
         * none is set.
         */
        override fun onAdLoadSucceeded(ad: MPInterstitialAd) {
            ad.adListener?.onAdLoadSucceeded(ad)
        }

        override fun onAdLoadFailed(ad: MPInterstitialAd, status: MPAdRequestStatus) {
            ad.adListener?.onAdLoadFailed(ad, status)
        }

        override fun onAdClicked(ad: MPInterstitialAd, params: HashMap<String, Any>) {
            ad.adListener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPInterstitialAd) {
            ad.adListener?.onAdImpression(ad)
        }

        override fun onAdDisplayed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDisplayed(ad)
        }

        override fun onAdDismissed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPInterstitialAd) {
            ad.adListener?.onAdDisplayFailed(ad)
        }
    }
}
