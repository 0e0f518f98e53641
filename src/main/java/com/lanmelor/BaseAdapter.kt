package com.lanmelor

import android.view.View
import android.view.ViewGroup
import com.cylelin.ads.MPNativeData

/**
 * An ad network's interstitial or native adapter inside the mediation; it reports through a
 * ResultMarker. Native adapters load with a LoadListener and hand out their ad's data and views.
 */
abstract class BaseAdapter : MediationAdapter<ResultMarker> {
    override var adapterListener: ResultMarker? = null

    override fun load(adapterConfig: AdapterConfig, listener: ResultMarker) {
        if (listener is LoadListener) load(adapterConfig, listener)
    }

    open fun load(adapterConfig: AdapterConfig, listener: LoadListener) {}

    /** True once an ad has loaded and can be shown. */
    open fun isReady(): Boolean = false

    open fun show() {}

    open fun getNativeAdData(): MPNativeData? = null

    open fun getMediaView(): View? = null

    open fun getShakeView(): View? = null

    open fun registerNativeView(container: ViewGroup?, clickViews: MutableList<View>?, closeViews: MutableList<View>?, creativeViews: MutableList<View>?) {}
}
