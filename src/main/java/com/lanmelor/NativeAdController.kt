package com.lanmelor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPNativeAd
import com.cylelin.ads.MPNativeData
import com.cylelin.base.AdManager
import com.cylelin.base.AdTracker
import com.cylelin.base.AuctionAdRequestLoader

/**
 * The mediation's controller of one native ad unit: load runs the auction; the winner's data,
 * media and shake views are handed out and the publisher's views are registered on it.
 */
class NativeAdController : AdManager<MPNativeAd>() {
    private val callbacks: MPNativeAd.NativeCallbacks?
        get() = adListener as MPNativeAd.NativeCallbacks?

    private val winner: BaseAdapter?
        get() = (adLoader as NativeLoader?)?.winner

    override fun getNativeData(): MPNativeData? = winner?.getNativeAdData()

    override fun getAdView(): View? = winner?.getMediaView()

    override fun getLoaderView(): View? = winner?.getShakeView()

    fun registerNativeView(adView: ViewGroup?, clickViews: List<View?>, optionalClickViews: List<View?>?) =
        registerNativeView(adView, clickViews, optionalClickViews, null)

    /** Dislike views close the ad; optional click views are the creative views. */
    @JvmName("registerNativeViews")
    fun registerNativeView(adView: ViewGroup?, clickViews: List<View?>, optionalClickViews: List<View?>?, dislikeClickViews: List<View?>?) {
        winner?.registerNativeView(adView, clickViews.filterNotNull().toMutableList(),
            dislikeClickViews?.filterNotNull()?.toMutableList(), optionalClickViews?.filterNotNull()?.toMutableList())
    }

    /** The network adapters have no video controls, so the video calls change nothing. */
    fun onAdShown() {}

    fun startVideo() {}

    fun pauseVideo() {}

    override fun createAdFormat() = AdStatus.Native

    override suspend fun prepareRequest(adRequest: AdLoadRequest) {
        AdTracker.track("loadAd", adRequest.adUnitId, AdStatus.codeOf(AdStatus.Native).toString())
    }

    override fun onLoadStart() {
        contextRef?.get()?.let { adLoader = NativeLoader(it) }
    }

    override fun onAdLoaded() {
        callbacks?.let { it.onAdLoadSucceeded(it.nativeAdRef) }
    }

    override fun notifyLoadFailed(errorCode: MPAdRequestStatus) {
        callbacks?.let { it.onAdLoadFailed(it.nativeAdRef, errorCode) }
    }

    override fun onFetchError(errorCode: MPAdRequestStatus) = notifyLoadFailed(errorCode)

    private inner class NativeLoader(context: Context) : AuctionAdRequestLoader<BaseAdapter>(context) {
        override val statusMapper: AdStatus
            get() = AdStatus.Native

        override fun createAdapter(adnName: String?) = AdapterFactory.getNativeAdapter(adnName)

        override fun isReady(adapter: BaseAdapter) = true

        override fun onWon() = onLoadSuccess()

        override fun onFailed(status: MPAdRequestStatus) = onRequestError(status)

        override fun startAdapter(adapter: BaseAdapter, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
            adapter.load(config, object : LoadListener {
                override fun onAdLoaded() = onLoad(true)
                override fun onError(status: MPAdRequestStatus) {
                    adapterFailed(adapter, status)
                    onLoad(false)
                }
                override fun onAdExposed() {
                    callbacks?.let { it.onAdDisplayed(it.nativeAdRef) }
                }
                override fun onAdImpression() {
                    callbacks?.let { it.onAdImpression(it.nativeAdRef) }
                }
                override fun onAdClicked() {
                    callbacks?.let { it.onAdClicked(it.nativeAdRef, HashMap()) }
                }
                override fun onAdDismissed() {
                    callbacks?.let { it.onAdDismissed(it.nativeAdRef) }
                }
                override fun onAdShowFailed() {
                    callbacks?.let { it.onAdDisplayFailed(it.nativeAdRef) }
                }
            })
        }
    }
}
