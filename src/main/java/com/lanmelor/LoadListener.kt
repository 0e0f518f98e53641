package com.lanmelor

import com.cylelin.ads.MPAdRequestStatus

/** What a feed network adapter (FeedAdapterBase) reports back to the mediation. */
interface LoadListener {
    fun onAdLoaded()
    fun onRequestError(status: MPAdRequestStatus)
    fun onAdExposed()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdDisplayFailed()
}
