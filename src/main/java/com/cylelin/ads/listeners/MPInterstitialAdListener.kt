package com.cylelin.ads.listeners

import com.cylelin.ads.MPInterstitialAd

abstract class MPInterstitialAdListener : AdListener<MPInterstitialAd>()
