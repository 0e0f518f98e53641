package com.lanmelor

import com.cylelin.ads.AdSize
import com.cylelin.base.SdkState

/** Size of full-screen ads: the device screen in pixels (0 x 0 before the SDK has a context). */
object AdSizeProvider {
    fun getAdSize(): AdSize {
        val metrics = SdkState.context?.resources?.displayMetrics ?: return AdSize(0, 0)
        return AdSize(metrics.widthPixels, metrics.heightPixels)
    }
}
