/*
 * Wraps a RewardedAdAdapter for one ad unit. Construction logs and stops if the SDK is not yet
 * initialized; otherwise it validates the id and initializes the adapter with the RewardCallbacks
 * instance. load() repeats that setup when the adapter still has no unit config, then asks the
 * adapter to load. Readiness, eCPM, show and destroy all pass straight to the adapter. Adapter
 * events reach RewardCallbacks, which forwards each one to the listener set by setAdListener.
 */
package com.cylelin.ads

import android.content.Context
import com.lanmelor.Logger4
import com.lanmelor.RewardedAdAdapter
import com.cylelin.ads.listeners.MPRewardedVideoAdListener
import com.cylelin.base.PrimaryInitManager
import com.lanmelor.AdStatus

class MPRewardedVideoAd(val context: Context, val adUnitId: String) {
    private var listener: MPRewardedVideoAdListener? = null
    var controller: RewardedAdAdapter = RewardedAdAdapter()
    /**
     * Built during construction, before the init block runs, so it is ready when validateAndLoad
     * passes it to controller.initialize.
     */
    var callbacks: RewardCallbacks = RewardCallbacks(this)

    init {
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger4.log("[CyleLin]",   "Please initialize the SDK before creating "
                    + AdStatus.RewardedVideo.displayName() + " ad !")
        } else {
            Logger4.log("[CyleLin]",   "creating "
                    + AdStatus.RewardedVideo.displayName() + " ad with id " + adUnitId)
            validateAndLoad()
        }
    }

    /**
     * An empty adUnitId returns false and leaves the adapter uninitialized. On success, the
     * callbacks become the adapter's event sink.
     */
    private fun validateAndLoad(): Boolean {
        if (adUnitId.isEmpty()) {
            Logger4.log("[CyleLin]",  (AdStatus.RewardedVideo.displayName()
                    + " placement id is invalid ,please correct it."))
            return false
        }
        if (context == null) {
            Logger4.log("[CyleLin]",  (AdStatus.RewardedVideo.displayName()
                    + " context is null ,please correct it."))
            return false
        }
        controller.initialize(adUnitId, context, callbacks)
        return true
    }

    fun destroy() {
        controller.destroy()
    }

    fun getEcpm(): Int = controller.getEcpm()

    fun isAdReady(): Boolean = controller.isAdAvailable()

    /**
     * 加载广告
     */
    fun load() {
        // A null adUnitConfig covers the case where init skipped setup because the SDK was not
        // ready. Setup is retried here, and an empty id makes load only log instead of loading.
        var loadSDK = true
        if (controller.adUnitConfig == null) {
            loadSDK = validateAndLoad()
        }
        if (loadSDK) {
            controller.load()
        } else {
            Logger4.log("[CyleLin]",
                    "Please check the configuration when creating BMaxRewardedVideo ad.")
        }
    }

    fun setAdListener(adListener: MPRewardedVideoAdListener) {
        listener = adListener
    }

    fun show() {
        controller.showAd()
    }

    /**
     * Each override forwards to the listener of the ad passed with the event, not rewardRef. With
     * no listener set, the event is silently dropped.
     */
    class RewardCallbacks(var rewardRef: MPRewardedVideoAd) : MPRewardedVideoAdListener() {
        override fun onAdDismissed( ad: MPRewardedVideoAd) {
            ad.listener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPRewardedVideoAd) {
            ad.listener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPRewardedVideoAd) {
            ad.listener?.onAdDisplayed(ad)
        }

        override fun onRewardsUnlocked( ad: MPRewardedVideoAd,  rewardsMap: Map<Any, Any>?) {
            ad.listener?.onRewardsUnlocked(ad, rewardsMap)
        }

        override fun onVideoPlayComplete(ad: MPRewardedVideoAd) {
            ad.listener?.onVideoPlayComplete(ad)
        }

        override fun onAdClicked(ad: MPRewardedVideoAd, params: HashMap<String, Any>) {
            ad.listener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPRewardedVideoAd) {
            ad.listener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPRewardedVideoAd,  status: MPAdRequestStatus) {
            ad.listener?.onAdLoadFailed(ad, status)
        }

        override fun onAdLoadSucceeded(ad: MPRewardedVideoAd) {
            ad.listener?.onAdLoadSucceeded(ad)
        }

    }

}
