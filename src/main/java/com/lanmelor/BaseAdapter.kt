package com.lanmelor

/** An ad network's interstitial adapter inside the mediation; it reports through a ResultMarker. */
abstract class BaseAdapter : MediationAdapter<ResultMarker> {
    override var adapterListener: ResultMarker? = null

    /** True once an ad has loaded and can be shown. */
    abstract fun isReady(): Boolean

    abstract fun show()
}
