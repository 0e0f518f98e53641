package com.lanmelor

import com.cylelin.ads.AdSize

object DisplayHelper {
    /** The screen in pixels. */
    val screen: AdSize
        get() = AdSizeProvider.getAdSize()
}
