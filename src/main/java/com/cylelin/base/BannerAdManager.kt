package com.cylelin.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cylelin.ads.AdSize
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPBannerAd
import com.lanmelor.AdLoadRequest
import com.lanmelor.AdStatus
import com.lanmelor.AdapterConfig
import com.lanmelor.BaseAdapter
import com.lanmelor.ResultMarker
import java.lang.ref.WeakReference

/**
 * The mediation's controller of one banner ad unit: the banner binds it (initialize), loadAd runs the auction, and on
 * load success the winner's view goes into the banner (a banner has no show call). No network in this build has a
 * banner adapter, so a banner unit's auction ends without fill.
 */
class BannerAdManager(private val bannerRef: WeakReference<MPBannerAd>) : AdManager<MPBannerAd>() {

    fun loadAd(adSize: AdSize) = load(adSize)

    /** The time-out of the unit's config fetch, in ms. */
    fun fetchTimeoutMs(): Long = fetchTimeoutMs

    /** Puts the loaded ad's view into the banner. */
    fun onLoadSucceeded() {
        val banner = bannerRef.get() ?: return
        val view = getLoaderView()
        if (view == null || !stateMachine.handleEvent("EVENT_AD_SHOW_CALLED")) {
            adListener?.onAdDisplayFailed(banner)
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        banner.removeAllViews()
        banner.addView(view)
        adListener?.onAdDisplayed(banner)
    }

    override fun createAdFormat() = AdStatus.Banner

    override suspend fun prepareRequest(adRequest: AdLoadRequest) {
        AdTracker.track("loadAd", adRequest.adUnitId, AdStatus.codeOf(AdStatus.Banner).toString())
    }

    override fun onLoadStart() {
        contextRef?.get()?.let { adLoader = BannerLoader(it) }
    }

    override fun onAdLoaded() {
        bannerRef.get()?.let { adListener?.onAdLoadSucceeded(it) }
    }

    override fun notifyLoadFailed(errorCode: MPAdRequestStatus) {
        bannerRef.get()?.let { adListener?.onAdLoadFailed(it, errorCode) }
    }

    override fun onFetchError(errorCode: MPAdRequestStatus) = notifyLoadFailed(errorCode)

    private inner class BannerLoader(context: Context) : AuctionAdRequestLoader<BaseAdapter>(context) {
        override val statusMapper: AdStatus
            get() = AdStatus.Banner

        override val bannerView: View?
            get() = winner?.getMediaView()

        /** No network adapter of this build serves banners. */
        override fun createAdapter(adnName: String?): BaseAdapter? = null

        override fun isReady(adapter: BaseAdapter) = adapter.isReady()

        override fun onWon() = onLoadSuccess()

        override fun onFailed(status: MPAdRequestStatus) = onRequestError(status)

        override fun startAdapter(adapter: BaseAdapter, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
            adapter.load(config, object : ResultMarker {
                override fun onAdLoaded() = onLoad(true)
                override fun onError(status: MPAdRequestStatus) {
                    adapterFailed(adapter, status)
                    onLoad(false)
                }
                override fun onAdExposed() {}
                override fun onAdImpression() {
                    bannerRef.get()?.let { adListener?.onAdImpression(it) }
                }
                override fun onAdClicked() {
                    bannerRef.get()?.let { adListener?.onAdClicked(it, HashMap()) }
                }
                override fun onAdDismissed() {}
                override fun onAdShowFailed() {
                    bannerRef.get()?.let { adListener?.onAdDisplayFailed(it) }
                }
            })
        }
    }
}
