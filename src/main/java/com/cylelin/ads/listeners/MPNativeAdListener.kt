package com.cylelin.ads.listeners

import com.cylelin.ads.MPNativeAd

abstract class MPNativeAdListener : AdListener<MPNativeAd>() {
    open fun onVideoStart(ad: MPNativeAd) {}

    open fun onVideoCompleted(ad: MPNativeAd) {}
}
