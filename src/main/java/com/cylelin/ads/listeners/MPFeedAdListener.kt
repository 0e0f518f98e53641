package com.cylelin.ads.listeners

import com.cylelin.ads.MPFeedAd

abstract class MPFeedAdListener : AdListener<MPFeedAd>()
