/*
 * Base for ad loaders. loadAd records the request and its start time. It takes a timeout, label
 * and category from the first auction config, or else from the first other config. It asks each
 * registered adapter named in that config's comma list to check its app id, then arms an "AUCTION"
 * timer. Subclasses run the real request and call cancelAuctionTimer when a result arrives. If the
 * timer fires first, handleTimeout reports AuctionTimeOut to the listener, clears the request,
 * tracks a noAdFill event and destroys the timer.
 */
package com.cylelin.base

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.lanmelor.AdContent
import com.lanmelor.AdLoadRequest
import com.lanmelor.AdStatus
import com.lanmelor.AdapterInstance
import com.lanmelor.AdapterKey
import com.lanmelor.AdapterRegistry
import com.lanmelor.ConfigData
import com.lanmelor.ExtendedAdapterInstance
import com.lanmelor.InternalAdapterInfo
import com.lanmelor.LogReporter
import com.lanmelor.Logger
import com.cylelin.ads.MPAdRequestStatus

abstract class AdRequestLoader(
    protected val context: Context,
    protected val listener: AdLoadListener
) {
    private val tag: String = AdRequestLoader::class.java.simpleName

    var timeoutCount = 0
    var requestTimestamp: Long = 0
    var loadStartTime: Long? = null
    var currentRequest: AdLoadRequest? = null
    /**
     * Timeout used only when both adapter lists passed to loadAd are empty.
     */
    private val defaultTimeoutMillis: Long = 2000
    var retryCount = 0
    var ready = false
    var adCount: Int = 0
    /**
     * Timers are keyed by name; "AUCTION" is the only key started and stopped in this class.
     */
    private val timer = TimeoutManager();

    var adapterMap: MutableMap<AdapterKey<*>, InternalAdapterInfo> = mutableMapOf()

    abstract fun requestAds()

    abstract val isAdLoadable: Boolean

    abstract fun clearRequest()
    abstract val adData: InternalAdapterInfo?

    protected abstract val statusMapper: AdStatus

    protected open val adContent: AdContent?
        get() = null

    open val bannerView: View?
        get() = null

    protected open val nativeAdView: View?
        get() = null

    open val adType: Int
        get() = 0

    interface AdLoadListener {
        fun onAdLoaded()
        fun onAdDataReceived(data: HashMap<String, Any>)
        fun onAdDismissed()
        fun onAdClicked()
        fun onAdRequested()
        fun onAdRequestError(status: MPAdRequestStatus)
    }

    protected open fun onAdShown() {
    }

    protected open fun onAdClosed() {
    }

    protected open fun onAdHidden() {
    }

    protected open fun onAdExpired() {
    }

    protected open fun onAdRefreshed() {
    }

    internal open suspend fun loadAd(
        request: AdLoadRequest,
        auctionAdapters: List<ConfigData>,
        othersAdapters: List<ConfigData>,
        requestDate: Long
    ) {
        currentRequest = request
        requestTimestamp = requestDate
        loadStartTime = SystemClock.elapsedRealtime()

        // Auction configs take precedence over the others; for example, a first auction duration
        // of 7000 with requestDate 5000 gives a 2000 ms timeout.
        val timeoutMillis = when {
            auctionAdapters.isNotEmpty() -> auctionAdapters[0].duration - requestTimestamp
            othersAdapters.isEmpty() -> defaultTimeoutMillis
            else -> othersAdapters[0].duration - requestTimestamp
        }

        // The label comes from the config's title, and is an empty string when both lists are
        // empty; nothing is set when the request has no config.
        currentRequest?.config?.label =
            when {
                auctionAdapters.isNotEmpty() -> auctionAdapters[0].title
                othersAdapters.isEmpty() ->

                    ""

                else -> othersAdapters[0].title
            }

        // The category comes from the config's label field, with the same auction-first order as
        // the label above.
        currentRequest?.config?.category =
            when {
                auctionAdapters.isNotEmpty() -> {
                    auctionAdapters[0].label
                }
                othersAdapters.isNotEmpty() -> {

                    othersAdapters[0].label
                }
                else -> ""
            }

        try {
            val list: MutableList<String> = ArrayList()
            // Only the first config of one list is read: when auctions exist, the others' category
            // is ignored even if the auction category is null.
            if (auctionAdapters.size > 0) {
                val categoryString = auctionAdapters[0].category
                Logger.log(tag, "repeatedInitAdnList: $categoryString ")
                if (categoryString != null) {
                    val split = categoryString.split(",")
                    for (s in split) {
                        // Blank entries, such as those from "a,,b" or a trailing comma, are
                        // skipped, and repeated names are kept once.
                        if (!TextUtils.isEmpty(s) && !list.contains(s)) {
                            list.add(s)
                        }
                    }
                }
            } else if (othersAdapters.size > 0) {
                val categoryString = othersAdapters[0].category
                Logger.log(tag, "repeatedInitAdnList: $categoryString ")
                if (categoryString != null) {
                    val split = categoryString.split(",")
                    for (s in split) {
                        if (!TextUtils.isEmpty(s) && !list.contains(s)) {
                            list.add(s)
                        }
                    }
                }
            }

            if (list.size > 0) {
                val tempRegistry = AdapterRegistry.getAdapters()
                for (ad in list) {
                    if (!TextUtils.isEmpty(ad)) {
                        val adapterInstance: AdapterInstance? = tempRegistry[ad]
                        // Names not present in the registry are skipped; found entries are cast to
                        // ExtendedAdapterInstance before the check.
                        if (adapterInstance != null) {
                            Logger.log(tag, " ----------- adapterInstance.checkAppIdForCorrectness( $ad ) -----------")
                            (adapterInstance as ExtendedAdapterInstance).checkAppIdForCorrectness(true)
                            Logger.log(tag, " -------------------------------------------------------------------------")
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // A failure in the app id check is only logged, so the timeout timer below is still
            // started.
            Logger.error(
                tag,
                "loadAd  checkAppIdForCorrectness error ",
                throwable
            )
        }

        // The timer starts after the setup above, so the timeout counts from here rather than from
        // requestDate.
        timer.startTimer("AUCTION", timeoutMillis) {
            Logger.info(tag, "loadAd  time out  cancelLoadFlow ")
            handleTimeout()
        }
    }

    /**
     * Destroys the adapter and reports it against the current request's ad unit id, which is null
     * when no request is set.
     */
    protected fun destroyAdapter(adapter: AdapterKey<*>) {
        adapter.destroy()
        AdTracker.onAdapterDestroyed(currentRequest?.adUnitId)
    }

    /**
     * Subclasses call this once a load completes, so handleTimeout does not also fire.
     */
    protected fun cancelAuctionTimer() {
        timer.stopTimer("AUCTION")
    }

    /**
     * Order matters: the listener hears the error before clearRequest runs, and reportNoAdFill
     * still reads currentRequest afterward.
     */
    private fun handleTimeout() {
        val status =
            MPAdRequestStatus.AuctionTimeOut
        listener.onAdRequestError(status)
        clearRequest()
        reportNoAdFill(status)
        timer.destroy()
    }

    /**
     * timeSpent uses loadStartTime, so this must run only after loadAd has set it; otherwise the
     * non-null assertion throws.
     */
    protected fun reportNoAdFill(status: MPAdRequestStatus) {
        LogReporter.log("AWManager", status.message.toString())
        AdTracker.track(
            InternalAdapterInfo(
                adType = this.statusCode,
                requestDate = requestTimestamp,
                timeSpent = SystemClock.elapsedRealtime() - loadStartTime!!,
                unitId = currentRequest?.adUnitId,
                adapter = currentRequest?.config?.provider,
                placement = currentRequest?.config?.placement,
                category = currentRequest?.config?.category
            ),
            "noAdFill"
        )
    }

    /**
     * Derived from the subclass's statusMapper and sent as adType in noAdFill events.
     */
    private val statusCode: Int
        get() = AdStatus.mapStatusCode(statusMapper)

}
