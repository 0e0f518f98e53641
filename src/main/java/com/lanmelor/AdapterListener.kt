package com.lanmelor

import com.cylelin.ads.MPAdRequestStatus

/** What an ad network adapter reports back to the mediation. */
interface AdapterListener {
    fun onAdLoaded()
    fun onAdLoadFailed(status: MPAdRequestStatus)
    fun onAdShow()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdDisplayFailed()
    fun onVideoPlayComplete()
    fun onReward(extra: Map<Any, Any>?)
}
