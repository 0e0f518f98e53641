/*
 * Base class for rewarded-video mediation adapters. Subclasses report readiness and show the ad.
 * The two exposure handlers pass playback progress to a reporter, along with an
 * InternalAdapterInfo that is built from mAdapterConfig the first time it is needed.
 * mAdapterConfig should therefore be set before either handler runs.
 */
package com.lanmelor

abstract class BaseRewardedAdapter : MediationAdapter<AdapterListener> {

    val tag = BaseRewardedAdapter::class.java.simpleName
    var mAdapterConfig: AdapterConfig? = null
    private var adapterInfo: InternalAdapterInfo? = null

    // Builds the adapter info from the config once and caches it.
    private fun getAdapterInfo(): InternalAdapterInfo? {
        return try {
            // The info is cached only once it is non-null. If the config or its adInfo is missing,
            // null is stored, so the next call tries to build it again.
            adapterInfo ?: run {
                val newAdapterInfo = mAdapterConfig?.adInfo?.let {
                    InternalAdapterInfo(
                        AdStatus.codeOf(AdStatus.RewardedVideo),
                        it.description,
                        it.description,
                        mAdapterConfig?.adSource,
                        tag = mAdapterConfig!!.tag,
                        title = it.title,
                        label = it.label,
                        note = it.note,
                        muted = mAdapterConfig!!.isMuted()
                    )
                }
                adapterInfo = newAdapterInfo
                newAdapterInfo
            }
        } catch (e: Throwable) {
            // Any Throwable raised while building the info is logged here and null is returned, so
            // the exposure reporting still runs.
            AdLog.e(tag, "getAdapterInfo err ", e)
            null
        }
    }

    override var adapterListener: AdapterListener? = null

    /**
     * @return true if the ads has been loaded successfully to shown else false
     */
    abstract fun isReady(): Boolean

    abstract fun show()

    fun GDTRewardExposureHandle(
        currentDuration: Long,
        totalDuration: Int,
        skipTime: Double,
        effectiveTime: Double
    ) {
        // The skip and effective times are narrowed from Double to Float before they reach the
        // reporter.
        RewardReporter.throttleAndSchedule(
            currentDuration,
            totalDuration,
            skipTime.toFloat(),
            effectiveTime.toFloat(),
            getAdapterInfo()
        )
    }

    fun KSRewardExposureHandle(
        currentDuration: Long,
        totalDuration: Int,
        skipTime: Double,
        effectiveTime: Double,
        ad: Any
    ) {
        // Unlike the other handler, this one also forwards the ad object.
        AdExposureReporter.processRotateAd(
            currentDuration,
            totalDuration,
            skipTime.toFloat(),
            effectiveTime.toFloat(),
            ad,
            getAdapterInfo()
        )
    }
}
