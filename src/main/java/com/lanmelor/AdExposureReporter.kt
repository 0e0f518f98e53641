package com.lanmelor

/** Same exposure rule as RewardReporter for networks that hand over their ad object. */
object AdExposureReporter {
    fun processRotateAd(currentDuration: Long, totalDuration: Int, skipTime: Float, effectiveTime: Float, ad: Any, info: InternalAdapterInfo?) {
        RewardReporter.throttleAndSchedule(currentDuration, totalDuration, skipTime, effectiveTime, info)
    }
}
