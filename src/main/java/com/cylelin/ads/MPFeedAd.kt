/*
 * Wraps an in-feed ad around an InFeedManager. When the SDK is initialized, the constructor
 * configures the manager with the unit id, context and FeedCallbacks. load() then requests an ad
 * of the fixed adSize, and show() applies a view configuration before displaying. Manager events
 * reach FeedCallbacks, which relays each one to feedListener.
 */
package com.cylelin.ads

import android.content.Context
import com.lanmelor.AdType
import com.lanmelor.InFeedManager
import com.lanmelor.Logger
import com.cylelin.ads.listeners.MPFeedAdListener
import com.cylelin.base.PrimaryInitManager

class MPFeedAd(context: Context, adUnitId: String, mAdSize: AdSize) {

    var adUnitId : String = adUnitId
    var context : Context = context
    val adSize : AdSize = mAdSize
    var adManager : InFeedManager = InFeedManager()
    /**
     * Holds this ad directly rather than through a weak reference, as the banner listener does.
     */
    var callbacks: FeedCallbacks = FeedCallbacks(this)
    var feedListener : MPFeedAdListener? = null

    init {
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger.e("[CyleLin]", "Please initialize the SDK before creating ${AdType.Feed.displayName()} ad !");
        } else {
            Logger.e("[CyleLin]", "creating ${AdType.Feed.displayName()} ad with id ${this.adUnitId}");
            requestAd()
        }
    }

    /**
     * Only configures the manager and reports whether it did so. It fetches no ad; load() does
     * that.
     */
    private fun requestAd() : Boolean {
        if (this.adUnitId.isEmpty()) {
            Logger.e("[CyleLin]", "${AdType.Feed.displayName()} placement id is invalid ,please correct it.");
            return false
        }

        if (this.context == null) {
            Logger.e("[CyleLin]", "${AdType.Feed.displayName()} context is null ,please correct it.");
            return false
        }
        adManager.initialize(this.adUnitId, context, callbacks)
        return true
    }

    fun destroy() {
        adManager.destroy()
    }

    fun getEcpm():Int {
        return adManager.getEcpm();
    }

    fun load() {
        //如果没有初始化, 则尝试进行初始化
        val ready = adManager.adUnitConfig != null || requestAd()
        //如果初始化成功则开始加载信息流广告
        if (ready) {
            adManager.load(adSize)
        } else {
            Logger.e("[CyleLin]", "Please check the configuration when creating InMeInFeed ad.")
        }
    }

    fun setAdListener(listener: MPFeedAdListener) {
        feedListener = listener
    }

    fun show(adViewConfiguration: MPAdViewConfiguration) {
        // When adUnitConfig is null the configuration step is skipped, but showAd() is still
        // called.
        adManager.adUnitConfig?.show(adViewConfiguration);
        adManager.showAd()
    }

    /**
     * Every callback forwards to feedListener when one is set and drops the event otherwise.
     */
    class FeedCallbacks(var inFeedAdAdRef : MPFeedAd): MPFeedAdListener() {
        override fun onAdDisplayFailed(ad: MPFeedAd) {
            ad.feedListener?.onAdDisplayFailed(ad)
        }

        override fun onAdDisplayed(ad: MPFeedAd) {
            ad.feedListener?.onAdDisplayed(ad)
        }

        override fun onAdLoadSucceeded(ad: MPFeedAd) {
            ad.feedListener?.onAdLoadSucceeded(ad)
        }

        override fun onAdClicked(ad: MPFeedAd, params: HashMap<String, Any>) {
            ad.feedListener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPFeedAd) {
            ad.feedListener?.onAdImpression(ad)
        }

        override fun onAdLoadFailed(ad: MPFeedAd, status: MPAdRequestStatus) {
            ad.feedListener?.onAdLoadFailed(ad, status)
        }
    }

}
