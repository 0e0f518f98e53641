package com.cylelin.ads.listeners

import com.cylelin.ads.MPSplashAd

abstract class MPSplashAdListener : AdListener<MPSplashAd>()
