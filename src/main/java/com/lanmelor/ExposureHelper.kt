/*
 * Wraps an exposure check of the manager's current activity in a MainThreadTask, and setMode picks
 * which kind of task holds it.
 */
package com.lanmelor

import com.bytedance.applog.exposure.ViewExposureManager
import com.bytedance.bdtracker.r0

class ExposureHelper(val exposureManager: ViewExposureManager) {
    internal val exposureTask = Runnable{
        val activity = exposureManager.currentActivity()
        // If there is no current activity, the check is skipped.
        if (activity != null) {
            exposureManager.checkViewExposure(activity)
        }
    }
    private var strategy: MainThreadTask = DefaultStrategy(exposureTask)

    fun setMode(mode: r0?) {
        // Only THROTTLE selects Debouncer; null or any other mode gets DefaultStrategy.
        strategy = when (mode) {
            r0.THROTTLE -> {
                Debouncer(exposureTask)
            }
            else -> {
                DefaultStrategy(exposureTask)
            }
        }
    }
}
