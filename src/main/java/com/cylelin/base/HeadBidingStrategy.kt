/*
 * Loads a group of ad adapters one at a time through a SlidingWindowManager, giving each its own
 * time budget and recording timeouts on its AdSession. startLoading builds the manager over
 * mListOfItems and calls slideBy with groupIndex, and the manager calls shouldSlide for each item.
 * shouldSlide loads the adapter under TimeoutHelper. When that load produces no adapter state,
 * handleBidResult marks the session as a failed timeout and tracks it. Outside code stops
 * processing through reset or the cancelled flag, and reset needs startLoading to have run first.
 */
package com.cylelin.base

import android.os.SystemClock
import com.lanmelor.AdSession
import com.lanmelor.AdapterConfig
import com.lanmelor.Logger4
import com.lanmelor.MPBaseAdAdapter
import com.lanmelor.TimeoutHelper
import kotlinx.coroutines.withContext
import com.cylelin.ads.MPAdRequestStatus
import kotlinx.coroutines.Dispatchers

/**
 * mListOfItems is shared with the window manager and emptied by reset, and shouldSlide treats an
 * empty list as a cancelled run.
 */
class HeadBidingStrategy<T>(
    val mListOfItems: ArrayList<HeadBidderAdapters<T>>,
    private val groupIndex:Int,
    private val usedTimeout :Long,

): SlidingWindowManager.ItemWorker<HeadBidingStrategy.HeadBidderAdapters<T> > {
    /**
     * Only startLoading assigns this, so calling reset earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSwm: SlidingWindowManager<HeadBidderAdapters<T>>
    /**
     * Read by shouldSlide only after a load finishes, so setting it does not interrupt a load
     * already in progress.
     */
    var cancelled = false
    suspend fun startLoading(){
        mSwm = SlidingWindowManager<HeadBidderAdapters<T>>(
            this,mListOfItems)
        mSwm.slideBy(groupIndex)
    }
    companion object {
        private var TAG:String = "HeadBidingStrategy"
    }
    private fun logMessage(message:String){
        Logger4.log("HeadBidingStrategy PosBidFlow",message)
    }
    /**
     * The true branch overwrites the session as failed every time, while the false branch skips
     * sessions already "failed" or "loaded". shouldSlide passes the default, so it takes the true
     * branch.
     */
    suspend fun handleBidResult(item: HeadBidderAdapters<T>, bidSuccess: Boolean = true){
        if (bidSuccess){
            item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.channelName = item.adapterConfig.name
            item.mAdapterMap[item.adapter]?.adnName = item.adapterConfig.name
            item.mAdapterMap[item.adapter]?.adapterState = "failed"
            // networkLatency holds the start time and becomes the elapsed time here: a start of
            // 1000 at 1750 gives 750. A missing value falls back to 0 and gives the full uptime.
            item.mAdapterMap[item.adapter]?.networkLatency = SystemClock.elapsedRealtime() - (item.mAdapterMap[item.adapter]?.networkLatency?:0L)
            item.mAdapterMap[item.adapter]?.errorCode = MPAdRequestStatus.AdapterAdRequestStatus.LineItemTimeOut
            AdTracker.track(item.mAdapterMap[item.adapter], "networkNoFill")
            AdTracker.track(item.mAdapterMap[item.adapter], "networkTimeOut")
        }else{
            val state = item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adapterState
            logMessage("${item.adapter}  adapterState = $state")
            if(state != "failed" && state != "loaded"){
                item.mAdapterMap[item.adapter]?.channelName = item.adapterConfig.name
                item.mAdapterMap[item.adapter]?.adnName = item.adapterConfig.name
                item.mAdapterMap[item.adapter]?.adapterState = "failed"
                item.mAdapterMap[item.adapter]?.networkLatency = SystemClock.elapsedRealtime() - (item.mAdapterMap[item.adapter]?.networkLatency?:0L)
                item.mAdapterMap[item.adapter]?.errorCode = MPAdRequestStatus.AdapterAdRequestStatus.LineItemTimeOut
                AdTracker.track(item.mAdapterMap[item.adapter], "networkNoFill")
                AdTracker.track(item.mAdapterMap[item.adapter], "networkTimeOut")
            }
        }
    }
    fun reset(){
        mSwm.cancel()
        mListOfItems.clear()
        cancelled = false
    }
    override suspend fun shouldSlide(
        item: HeadBidderAdapters<T>,
    ): Boolean =withContext(Dispatchers.Default){
        logMessage("ProcessItem ===== ${item.adapterConfig.name} in bid group usedTimeout =$usedTimeout")
        // An adapter with any recorded state has already been handled, so it is passed over
        // without loading and the window may slide on.
        if(item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adapterState!=null){
            Logger4.log(TAG,"Adapter is in an inconsistent state, therefore skipping it.")
            return@withContext true
        }
        // The budget is what remains after the group's used time: a timeout of 3000 with
        // usedTimeout 1000 allows 2000 ms.
        val timeoutValue = item.timeout - usedTimeout
        val status = TimeoutHelper.runWithTimeout<String>(timeoutValue) {
            Logger4.log(TAG,"Loading the adapter - ${item.adapter},${item.adapterConfig.name}")
            val result = item.loadAdapter(item.adapterConfig,item.adapter)
            Logger4.log(TAG,"${item.adapter} loadStatus:$result")
            item.mAdapterMap[item.adapter]?.adapterState
        }
        // Checked after the load because reset or cancellation can happen while the load is
        // suspended, and later bookkeeping must then be skipped.
        if(mListOfItems.isEmpty()||cancelled){
            logMessage("Processing cancelled elsewhere probably due to auctionTimeOut.")
            return@withContext false
        }
        // status is null when the load timed out or left no adapter state
        if(status==null){
            logMessage("${item.mAdapterMap[item.adapter]?.channelName} ,====== ${item.mAdapterMap[item.adapter]?.networkLatency}")
            handleBidResult(item)
        }
        return@withContext false
    }
    /**
     * Items are equal when they wrap the same adapter, whatever their config or timeout.
     */
    class HeadBidderAdapters<T>(val adapterConfig: AdapterConfig,val adapter:T,
                                val timeout:Long,val loadAdapter: suspend (AdapterConfig,T)->Boolean,
                                val mAdapterMap:Map<MPBaseAdAdapter<*>,AdSession>){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as HeadBidderAdapters<*>
            if (adapter != other.adapter) return false
            return true
        }
        override fun hashCode(): Int {
            // Matches equals, and a null adapter hashes to 0.
            return adapter?.hashCode() ?: 0
        }
    }

}
