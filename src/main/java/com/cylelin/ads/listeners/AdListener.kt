package com.cylelin.ads.listeners

import com.cylelin.ads.MPAdRequestStatus

/**
 * Events of one ad of type T. Every event has an empty default, so a listener overrides only what
 * it needs.
 */
abstract class AdListener<T> {
    open fun onAdLoadSucceeded(ad: T) {}

    open fun onAdLoadFailed(ad: T, status: MPAdRequestStatus) {}

    open fun onAdImpression(ad: T) {}

    open fun onAdClicked(ad: T, params: HashMap<String, Any>) {}

    open fun onAdDisplayed(ad: T) {}

    open fun onAdDisplayFailed(ad: T) {}

    open fun onAdDismissed(ad: T) {}
}
