package com.hz.drama.entity

/** The watch report of one episode stretch: seconds watched, less short pauses, capped at the viewing duration. */
data class VideoDetailData(
    var fixedDuration: Long = 0L,
    var shortPauseTime: Long = 0L,
    // No cap until the viewing duration is known.
    var curViewingDuration: Long = Long.MAX_VALUE,
)

/** The episodes one unlock opened; unlockType 0 = by reward ad. */
data class VideoUnlockData(
    var unlockEpisodes: List<Int>? = null,
    var unlockType: Int = 0,
)

/** The gold a drama reward paid. */
data class DramaRewardResultBean(
    val rewardIncomeGold: Int = 0,
)
