package com.lanmelor

import com.cylelin.ads.MPAdViewConfiguration

typealias AdViewConfiguration = MPAdViewConfiguration

/** An ad network's splash adapter inside the mediation: it shows its loaded ad in the given container. */
abstract class BaseAdAdapter : MediationAdapter<AdapterLoadListener> {
    override var adapterListener: AdapterLoadListener? = null

    abstract fun showSplashAdView(adViewConfiguration: AdViewConfiguration)
}
