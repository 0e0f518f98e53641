/*
 * Wraps a SplashAdManager for one splash placement: if PrimaryInitManager reports the SDK
 * initialized, construction validates the unit id and context and calls the manager's loadAd with
 * them and this ad's SplashCallbacks. load() then calls startLoad with the stored ad size, and
 * showAd() shows through the manager's task info. Manager events reach SplashCallbacks, which
 * forwards each one to the listener held by the ad passed in, so setAdListener may be called after
 * construction and events arriving while no listener is set are ignored.
 */
package com.cylelin.ads

import android.content.Context
import com.lanmelor.AdStatus
import com.lanmelor.Logger4
import com.lanmelor.SplashAdManager
import com.cylelin.ads.listeners.MPSplashAdListener
import com.cylelin.base.PrimaryInitManager
import java.util.HashMap

class MPSplashAd(context: Context, adUnitId: String, mAdSize: AdSize) {
    private var listener: MPSplashAdListener? = null
    private val adSize: AdSize
    private var adUnitId: String
    private var context: Context
    private var splashLoader: SplashAdManager = SplashAdManager()
    private var callbacks: SplashCallbacks = SplashCallbacks(this)
    /**
     * Read from the manager on every access, not cached here.
     */
    val ecpm: Int
        get() =  splashLoader.getEcpm()

    init {
        this.adUnitId = adUnitId
        adSize = mAdSize
        this.context = context
        // When not initialized nothing is loaded here; a later load() still runs validateAndLoad
        // if the manager has no task info.
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger4.log("[CyleLin]", "Please initialize the SDK before creating " + AdStatus.Splash.name + " ad !")
        } else {
            Logger4.log("[CyleLin]", "creating " + AdStatus.Splash.name + " ad with id " + adUnitId + " .")
            validateAndLoad()
        }
    }

    private fun validateAndLoad(): Boolean {
        // Only an empty id is rejected; a blank id such as a single space passes on to loadAd.
        if (adUnitId?.isEmpty() == true) {
            Logger4.log("[CyleLin]", AdStatus.Splash.name + " placement id is invalid ,please correct it.")
            return false
        }
        if (context == null) {
            Logger4.log("[CyleLin]", AdStatus.Splash.name + " context is null ,please correct it.")
            return false
        }
        // Passing callbacks is what routes manager events back to this ad's listener.
        this.splashLoader.loadAd(this.adUnitId, context, callbacks)
        return true
    }

    fun destroy() {
        this.splashLoader.destroy()
    }


    fun load() {
        val taskInfo = splashLoader.getTaskInfo()
        // Short-circuits: with existing task info validateAndLoad is skipped; otherwise loadAd
        // runs again first, and startLoad happens only if validation passes.
        if (taskInfo != null || validateAndLoad()) {
            splashLoader.startLoad(adSize)
            return
        }
        Logger4.log("[CyleLin]", "Please check the configuration when creating BMaxSplash ad.")
    }

    fun setAdListener(listener: MPSplashAdListener) {
        this.listener = listener
    }

    fun showAd(adViewConfiguration: MPAdViewConfiguration) {
        val taskInfo = splashLoader.getTaskInfo()
        if (taskInfo != null) {
            taskInfo.show(adViewConfiguration)
        }
        // Runs whether or not there was task info to show.
        splashLoader.onCancel()
    }

    /**
     * The stored nativeRef is not read by the overrides; each forwards to the listener of its ad
     * argument.
     */
    class SplashCallbacks(nativeRef: MPSplashAd) : MPSplashAdListener() {
        var nativeRef: MPSplashAd = nativeRef
        override fun onAdDismissed(ad: MPSplashAd) {
            var listener = ad.listener
            listener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPSplashAd) {
            var listener = ad.listener
            listener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPSplashAd) {
            var listener = ad.listener
            listener?.onAdDisplayed(ad)
        }

        override fun onAdClicked(ad: MPSplashAd, params: HashMap<String, Any>) {
            var listener = ad.listener
            listener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPSplashAd) {
            var listener = ad.listener
            listener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPSplashAd, status: MPAdRequestStatus) {
            var listener = ad.listener
            listener?.onAdLoadFailed(ad, status)
        }

        override fun onAdLoadSucceeded(ad: MPSplashAd) {
            var listener = ad.listener
            listener?.onAdLoadSucceeded(ad)
        }
    }


}
