package com.cylelin.ads.listeners

import com.cylelin.ads.MPRewardedVideoAd

abstract class MPRewardedVideoAdListener : AdListener<MPRewardedVideoAd>() {
    open fun onVideoPlayComplete(ad: MPRewardedVideoAd) {}

    open fun onRewardsUnlocked(ad: MPRewardedVideoAd, rewards: Map<Any, Any>?) {}
}
