package com.cylelin.base

import android.content.Context
import com.cylelin.ads.MPAdRequestStatus
import com.lanmelor.AdStatus
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterFactory
import com.lanmelor.AdapterListener
import com.lanmelor.BaseRewardedAdapter

/** The auction of one rewarded video load; adLoadSuccess() shows the winner. */
class RewardedAdRequestLoader(context: Context, private val owner: Listener) :
    AuctionAdRequestLoader<BaseRewardedAdapter>(context) {

    interface Listener {
        fun onReset()
        fun onLoadFailed(errorCode: MPAdRequestStatus)
        fun onAdImpression()
        fun onAdDisplayed()
        fun onAdClicked(map: HashMap<String, Any>)
        fun onDisplayFailed()
        fun onVideoPlayComplete()
        fun onRewardsUnlocked(map: Map<Any, Any>?)
        fun onAdDismissed()
    }

    override val statusMapper: AdStatus
        get() = AdStatus.RewardedVideo

    override fun createAdapter(adnName: String?) = AdapterFactory.getRewardedAdapter(adnName)

    override fun isReady(adapter: BaseRewardedAdapter) = adapter.isReady()

    override fun onWon() = owner.onReset()

    override fun onFailed(status: MPAdRequestStatus) = owner.onLoadFailed(status)

    override fun startAdapter(adapter: BaseRewardedAdapter, config: AdapterConfig, onLoad: (Boolean) -> Unit) {
        adapter.load(config, object : AdapterListener {
            override fun onAdLoaded() = onLoad(true)
            override fun onAdLoadFailed(status: MPAdRequestStatus) {
                adapterFailed(adapter, status)
                onLoad(false)
            }
            override fun onAdShow() = owner.onAdDisplayed()
            override fun onAdImpression() = owner.onAdImpression()
            override fun onAdClicked() = owner.onAdClicked(HashMap())
            override fun onAdDismissed() = owner.onAdDismissed()
            override fun onAdDisplayFailed() = owner.onDisplayFailed()
            override fun onVideoPlayComplete() = owner.onVideoPlayComplete()
            override fun onReward(extra: Map<Any, Any>?) = owner.onRewardsUnlocked(extra)
        })
    }

    /** Shows the winning ad; its show events go to the owner. */
    fun adLoadSuccess() {
        val ad = winner
        if (ad == null) owner.onDisplayFailed() else ad.show()
    }
}
