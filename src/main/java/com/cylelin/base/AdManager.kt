/*
 * Drives one ad unit through a config fetch and then a load, with a string-keyed state machine
 * gating every step. load arms a fetch timeout and launches loadAd on the IO scope. fetchAndLoad
 * reads bidding and waterfall configs from MpConfigDao, then handleAdResponse or onFetchFailed
 * switches to the main thread, stops the timer and fires a state event. Only an accepted event
 * lets control reach adLoader or the subclass's onFetchError. Later results come back through
 * onLoadSuccess and onRequestError, which also fire events before calling the abstract notifiers.
 */
package com.cylelin.base

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.lanmelor.DownloadDialogClickListener as AdContainer
import com.lanmelor.AdLoadRequest
import com.lanmelor.AdLog
import com.lanmelor.AdStatus
import com.lanmelor.AdUnitConfig
import com.lanmelor.ConfigData
import com.lanmelor.FiniteStateMachine
import com.lanmelor.Logger4
import com.lanmelor.MpConfigDao
import com.lanmelor.SdkContextHolder
import com.cylelin.ads.AdSize
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPNativeData
import com.cylelin.ads.listeners.AdListener
import com.cylelin.common.core.crash.CrashManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class AdManager<T>  {
    open var adListener : AdListener<T>? = null
    open var adUnitConfig : AdUnitConfig? = null
    var adLoader : AdRequestLoader?  = null
    /**
     * Holds the elapsed-realtime start in ms set by load, then is overwritten with the fetch
     * duration once the fetch succeeds or fails.
     */
    private var loadStartTime : Long = 0
    open var contextRef: WeakReference<Context>? = null
    private var fetchJob : Job? = null
    /**
     * Background scope for the config fetch; destroy cancels it, but mainScope is never cancelled
     * in this class.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + Job())
    var requestTimer = TimeoutManager()
    open suspend fun handleAdResponse(
        adRequest: AdLoadRequest,
        waterfallInfoList: List<ConfigData>,
        biddingInfoList: List<ConfigData>
    ) {
        // onLoadStart runs on the fetch thread, before the switch to the main dispatcher.
        onLoadStart()
        Logger4.log(TAG, "Ad config fetch successful")
        // From here on loadStartTime holds the elapsed fetch time
        loadStartTime = SystemClock.elapsedRealtime() - this.loadStartTime
        withContext(Dispatchers.Main.immediate) {
            requestTimer.stopTimer("SERVER_REQUEST")
            // Only a manager still in STATE_LOADING moves to STATE_AVAILABLE; if a timeout already
            // moved it to STATE_FAILED, the fetched configs are dropped here.
            if (stateMachine.handleEvent("EVENT_AD_AVAILABLE")) {
                startLoadFlow(adRequest, waterfallInfoList, biddingInfoList)
            }
        }
    }
    abstract fun createAdFormat(): AdStatus
    open fun setAdLoaderPlaceholder() {}
    open fun getLoaderView(): View? {
        return adLoader?.bannerView
    }
    /**
     * Only logs a warning for a load during loading or rendering; the actual rejection happens in
     * load through handleEvent.
     */
    private fun validateEvent(event: String) {
        val state = stateMachine.currentState
        if (state == "STATE_RENDERED" && event == "EVENT_LOAD_CALLED") {
            return Logger4.warn(1, "[AdSdk]", "An ad is currently being viewed by the user Please wait for the user to close the ad before requesting for another ad.")
        }
        if (state == "STATE_LOADING" && event == "EVENT_LOAD_CALLED") {
            return Logger4.warn(1, "[AdSdk]", "An ad load is currently in progress Please wait for the request to complete.")
        }
    }
    abstract fun onLoadStart()
    abstract suspend fun prepareRequest(adRequest: AdLoadRequest)
    /**
     * A null size ends the attempt as InternalError without building a request, and onFetchFailed
     * then stops the timer that load armed.
     */
    open suspend fun loadAd(adSize: AdSize?) {
        Logger4.log("FiniteStateMachine", "Ad loadAd")
        val adRequest = createAdRequest(adSize ?: return onFetchFailed(MPAdRequestStatus.InternalError))
        prepareRequest(adRequest)
        fetchAndLoad(adRequest)
    }
    private suspend fun fetchAndLoad(adRequest: AdLoadRequest) {
        try {
            // A null ad unit id makes the !! throw, which the catch below turns into InternalError
            // plus a crash report.
            val biddingInfoList = MpConfigDao.getBiddingInfoList(
                adRequest.adUnit?.getId()!!
            )
            val waterfallInfoList = MpConfigDao.getWaterfallInfoList(
                adRequest.adUnit?.getId()!!
            )
            // Either list alone is enough to proceed; both empty counts as an invalid response.
            if (biddingInfoList.isNotEmpty() || waterfallInfoList.isNotEmpty()) {
                this.handleAdResponse(adRequest, waterfallInfoList, biddingInfoList)
            } else {
                Logger4.log(TAG, "Parsing error or Response is invalid")
                onFetchFailed(MPAdRequestStatus.InvalidResponseError)
            }
        } catch (e: Exception) {
            Logger4.error(TAG, "Exception has occurred while fetching an ad", e)
            onFetchFailed(MPAdRequestStatus.InternalError)
            CrashManager.report(TAG, "fetchAndLoad", e, JSONObject().put("msg", "Exception has occurred while fetching an ad").toString())
        }
    }

    fun createAdRequest(adSize: AdSize): AdLoadRequest {
        // The context comes from SdkContextHolder, not from contextRef.
        return AdLoadRequest(adUnitConfig?.getAdUnitId(), adSize, SdkContextHolder.getContext())
    }
    companion object {
        private val TAG: String = AdManager::class.java.getSimpleName()
    }
    private suspend fun startLoadFlow(
        adRequest: AdLoadRequest,
        waterfallInfoList: List<ConfigData>,
        biddingInfoList: List<ConfigData>
    ) {
        Logger4.log(TAG, "Starting load flow")
        // loadStartTime here is the fetch duration: a load at elapsed 1000 ms with configs back at
        // 1300 ms passes 300.
        adLoader?.loadAd(adRequest, waterfallInfoList, biddingInfoList, loadStartTime)

    }
    val stateMachine: FiniteStateMachine<String, String>
    /**
     * Read by load when it arms the timer, so a change takes effect on the next load.
     */
    var fetchTimeoutMs: Long = 5000

    suspend fun onFetchFailed(errorCode: MPAdRequestStatus) {
        Logger4.log(TAG, "Ad fetch failed due to " + errorCode.message)
        // Same conversion as in handleAdResponse, so the duration is recorded whether the fetch
        // failed, timed out or found no config.
        loadStartTime = SystemClock.elapsedRealtime() - this.loadStartTime
        withContext(Dispatchers.Main.immediate) {
            requestTimer.stopTimer("SERVER_REQUEST")
            // Only STATE_LOADING and STATE_AVAILABLE accept EVENT_LOAD_FAILED; from any other
            // state, such as after an earlier failure, onFetchError is not called.
            if (stateMachine.handleEvent("EVENT_LOAD_FAILED")) {
                onFetchError(errorCode)
            }
        }
    }
    abstract fun onFetchError(errorCode: MPAdRequestStatus)
    init {
        // Every manager starts in STATE_CREATED; an override of initStateMachine runs here, before
        // stateMachine is assigned, and can extend the transition table.
        val fsm = FiniteStateMachine.create<String, String>("STATE_CREATED")
        initStateMachine(fsm)
        this.stateMachine = fsm
    }
    open fun destroy() {
        requestTimer.destroy()
        scope.cancel()
        adLoader?.requestAds()
    }
    open fun initStateMachine(finiteStateMachine: FiniteStateMachine<String, String>) {
        // The base table has no path from STATE_FAILED, STATE_LOADED or STATE_RENDERED back to
        // STATE_LOADING, so a second load is rejected unless an override adds such transitions.
        finiteStateMachine.addTransition("STATE_CREATED", "EVENT_LOAD_CALLED", "STATE_LOADING")
        finiteStateMachine.addTransition("STATE_LOADING", "EVENT_AD_AVAILABLE", "STATE_AVAILABLE")
        finiteStateMachine.addTransition("STATE_LOADING", "EVENT_LOAD_FAILED", "STATE_FAILED")
        finiteStateMachine.addTransition("STATE_AVAILABLE", "EVENT_LOAD_FAILED", "STATE_FAILED")
        finiteStateMachine.addTransition("STATE_AVAILABLE", "EVENT_LOAD_SUCCESS", "STATE_LOADED")
        finiteStateMachine.addTransition("STATE_LOADED", "EVENT_AD_SHOW_CALLED", "STATE_RENDERED")
        finiteStateMachine.addTransition("STATE_RENDERED", "EVENT_AD_EXPAND", "STATE_EXPANDED")
        finiteStateMachine.addTransition("STATE_EXPANDED", "EVENT_AD_COLLAPSE", "STATE_RENDERED")
    }
    open fun initialize(adUnit: String, context: Context, pubListener: AdListener<T>) {
        this.adUnitConfig = AdUnitConfig(adUnit)
        // The context is held weakly, so the manager does not keep it from being collected.
        this.contextRef = WeakReference(context)
        this.adListener = pubListener
    }
    fun load(adSize: AdSize? = null, event: String = "EVENT_LOAD_CALLED")  {
        // The size is stored on the config even when the event is then rejected.
        adUnitConfig?.setSize(adSize)
        loadStartTime = SystemClock.elapsedRealtime()
        validateEvent(event)
        // The timeout is armed once the state check accepts the event, so fetchTimeoutMs must be
        // set before load is called.
        // A rejected event (for example a second load) is reported as InternalError instead of
        // starting a fetch, leaving any load already in progress untouched.
        if (this.stateMachine.handleEvent(event)) {
            requestTimer.startTimer(
                "SERVER_REQUEST",
                this.fetchTimeoutMs
            ) { onFetchFailed(MPAdRequestStatus.FetchTimeout) }
            // fetchJob keeps the launched fetch; loadAd runs on Dispatchers.IO while the state
            // checks happen back on the main dispatcher.
            fetchJob = scope.launch {
                loadAd(adSize)
            }
        } else {
            // The rejection goes straight to onFetchError on the main thread, without a state
            // transition.
            mainScope.launch { onFetchError(MPAdRequestStatus.InternalError) }
        }
    }
    open fun getEcpm(): Int {
        try {
            // Returns 0 while loading or after failure; in every other state, including
            // STATE_CREATED, it returns the loader's adType when present, else 0.
            if (stateMachine.currentState == "STATE_LOADING" || stateMachine.currentState == "STATE_FAILED")
                return 0
            return if (adLoader?.adType != null) adLoader!!.adType else 0
        }catch (e :Exception){
            AdLog.error(TAG,"AdManager  getEcpm error ",e)
        }
        return 0;
    }
    open fun getAdView(): View? {
        return null
    }
    open fun getAdContainer(): AdContainer? {
        return null
    }
    open fun onAdUnitChanged() {}
    open fun onCancel() {}
    open fun onBackgroundCancel() {}
    open fun onContextRefCleared() {}
    open fun onListenerCleared() {}
    open fun onLoadSuccess() {
        // Accepted only from STATE_AVAILABLE, so a success reported after a timeout or failure
        // does not reach onAdLoaded.
        if (this.stateMachine.handleEvent("EVENT_LOAD_SUCCESS")) {
            onAdLoaded()
        }
    }
    abstract fun onAdLoaded()

    abstract fun notifyLoadFailed(errorCode: MPAdRequestStatus)

    open fun onRequestError(errorCode: MPAdRequestStatus) {
        // Accepted only from STATE_LOADING or STATE_AVAILABLE, so repeated failures after the
        // first are dropped.
        if (this.stateMachine.handleEvent("EVENT_LOAD_FAILED")) {
            notifyLoadFailed(errorCode)
        }
    }

    /**
     * The native hooks default to null or a no-op, so formats without native content need not
     * override them.
     */
    open fun getNativeData() : MPNativeData? {
        return null
    }

    open fun createNativeData(group: ViewGroup?): MPNativeData? {
        return null;
    }

    open fun registerNativeView(group: ViewGroup?, adIconViews: List<View>? = null, titleViews: List<View>? = null, descVies: List<View>? = null) {
    }
}
