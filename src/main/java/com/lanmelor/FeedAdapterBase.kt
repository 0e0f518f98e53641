package com.lanmelor

import com.cylelin.ads.MPAdViewConfiguration

typealias AdViewConfig = MPAdViewConfiguration

/** An ad network's feed adapter inside the mediation: it binds its loaded ad into the given container. */
abstract class FeedAdapterBase : MediationAdapter<LoadListener> {
    override var adapterListener: LoadListener? = null

    abstract fun showInFeedAdView(adViewConfig: AdViewConfig)
}
