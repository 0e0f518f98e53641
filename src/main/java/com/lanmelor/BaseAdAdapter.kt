package com.lanmelor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylelin.ads.MPAdViewConfiguration
import com.cylelin.base.R

typealias AdViewConfiguration = MPAdViewConfiguration

/** An ad network's splash adapter inside the mediation: it shows its loaded ad in the given container. */
abstract class BaseAdAdapter : MediationAdapter<AdapterLoadListener> {
    override var adapterListener: AdapterLoadListener? = null

    /** Countdown of a splash drawn from native ad data, in ms. */
    var mTotalTime: Long = 5000

    /** Bottom click area in percent of the screen height (the line item's clickAreaExpansion). */
    var clickAreaExpansion = 0

    var sereenHeight = 0

    abstract fun showSplashAdView(adViewConfiguration: AdViewConfiguration)

    /** The splash view for native ad data: picture, network logo and bottom button area, [height] px high (0: fills). */
    fun createNativeAdView(context: Context?, height: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.mp_native_splash_view, null)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (height > 0) height else ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }
}
