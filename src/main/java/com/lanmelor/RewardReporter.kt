package com.lanmelor

/**
 * Watches a playing reward video: once the play time passes the effective time (or the skip
 * time when the video is shorter), the exposure of the ad is reported once.
 */
object RewardReporter {
    private var reported: InternalAdapterInfo? = null

    fun throttleAndSchedule(currentDuration: Long, totalDuration: Int, skipTime: Float, effectiveTime: Float, info: InternalAdapterInfo?) {
        val limit = if (effectiveTime * 1000 < totalDuration) effectiveTime else skipTime
        if (info != null && reported !== info && currentDuration >= limit * 1000) {
            reported = info
            com.cylelin.base.AdTracker.track(info, "rewardExposure")
        }
    }
}
