package com.lanmelor

import com.cylelin.ads.MPAdRequestStatus

/** What a splash network adapter (BaseAdAdapter) reports back to the mediation. */
interface AdapterLoadListener {
    fun onAdLoaded()
    fun onAdLoadFailed(status: MPAdRequestStatus)
    fun onAdShown()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdDismissed()
    fun onAdShowFailed()

    /** The native splash adapters' names for a load failure, a show failure and the exposure. */
    fun onAdRequestFailed(status: MPAdRequestStatus) = onAdLoadFailed(status)
    fun onAdFailed() = onAdShowFailed()
    fun onAdExposed() = onAdShown()
}
