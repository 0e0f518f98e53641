package com.cylelin.base

import android.content.Context
import com.cylelin.ads.AppDownloadData
import com.cylelin.ads.MPAdRequestStatus
import com.lanmelor.AdStatus
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterFactory
import com.lanmelor.BaseAdapter
import com.lanmelor.ResultMarker

/** The auction of one interstitial load; show() shows the winner. */
class InterstitialManager(context: Context, private val callback: Callback) :
    AuctionAdRequestLoader<BaseAdapter>(context) {

    interface Callback {
        fun onDownloadDataUpdated(data: AppDownloadData?)
        fun onDownloadStateChanged(data: AppDownloadData?)
        fun onLoadFailed(errorCode: MPAdRequestStatus)
        fun resetState()
        fun notifyAdDisplayed()
        fun notifyDisplayFailed()
        fun notifyAdClicked(map: HashMap<String, Any>)
        fun notifyAdImpression()
        fun onAdDismissed()
    }

    override val statusMapper: AdStatus
        get() = AdStatus.Interstitial

    override fun createAdapter(adnName: String?) = AdapterFactory.getInterstitialAdapter(adnName)

    override fun isReady(adapter: BaseAdapter) = adapter.isReady()

    override fun onWon() = callback.resetState()

    override fun onFailed(status: MPAdRequestStatus) = callback.onLoadFailed(status)

    override fun startAdapter(adapter: BaseAdapter, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
        adapter.load(config, object : ResultMarker {
            override fun onAdLoaded() = onLoad(true)
            override fun onError(status: MPAdRequestStatus) {
                adapterFailed(adapter, status)
                onLoad(false)
            }
            override fun onAdExposed() = callback.notifyAdDisplayed()
            override fun onAdImpression() = callback.notifyAdImpression()
            override fun onAdClicked() = callback.notifyAdClicked(HashMap())
            override fun onAdDismissed() = callback.onAdDismissed()
            override fun onAdShowFailed() = callback.notifyDisplayFailed()
        })
    }

    /** Shows the winning ad; its show events go to the callback. */
    fun show() {
        val ad = winner
        if (ad == null) callback.notifyDisplayFailed() else ad.show()
    }
}
