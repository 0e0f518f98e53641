/*
 * Initializes ad-network adapters in parallel at SDK start-up and keeps the ones that succeed in a
 * map keyed by channel name. initAdaptersOnSdkInit clears the map, stores the listener and starts
 * one async coroutine per InitInfo, then suspends until all of them return. Each adapter reports
 * back through AdapterInitListener, which records the result and forwards it to the stored
 * listener. A channel with no adapter is reported as an error directly.
 */
package com.cylelin.sdk.adapters

import com.lanmelor.AdLog
import com.lanmelor.AdNetworkAdapter
import com.lanmelor.AdapterFactory
import com.lanmelor.InitInfo
import com.lanmelor.Logger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.cylelin.ads.InternalSdkInitialListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object AdapterManager {

    private val TAG = AdapterManager::class.java.simpleName
    /**
     * SupervisorJob keeps a failure in one adapter's coroutine from cancelling the others.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Default)
    /**
     * Holds only adapters whose init reported no error, and is cleared at the start of each run.
     */
    var adapters: MutableMap<String, AdNetworkAdapter> = mutableMapOf()
    private var initListener: InternalSdkInitialListener? = null

    suspend fun initAdaptersOnSdkInit(initInfo: List<InitInfo>?, listener: InternalSdkInitialListener?) {
        adapters.clear()
        initListener = listener
        val jobList: MutableList<Deferred<Unit>> = mutableListOf()
        AdLog.log(TAG, "initTPAdaptersOnSDKInit   adapters.size : ${initInfo?.size}")
        initInfo?.forEach { info ->
            val job = scope.async {
                initAsyncAdapters(info)
            }
            jobList.add(job)
        }
        // Waits only until each initOnSDKInit call returns. If an adapter reports later, its
        // callback arrives after this function resumes.
        jobList.awaitAll()
    }

    private fun initAsyncAdapters(info: InitInfo){
        AdLog.log(TAG, "initAsyncAdapters   initSdkBean  channelName : ${info.channelName}")
        val adapter = AdapterFactory.getAdapter(info)
        adapter?.let {
            it.initOnSDKInit(info, AdapterInitListener(it, info))
        } ?: run {
            val error = Error("adapter not found")
            initListener?.onADNInitComplete(info.channelName, error)
        }
    }

    private fun handleAdapterInitResult(adapter: AdNetworkAdapter, e: Error?, info: InitInfo) {
        // Logger level 2 = debug
        if (e == null) {
            // A repeated channel name replaces the adapter stored earlier under that key.
            adapters.put(info.channelName, adapter)
            Logger.log(2, TAG,
                info.channelName  + " Adapter initialized successfully with version - ${adapter.getNetworkSDKVersion()}")
        } else {
            Logger.log(2, TAG, info.channelName + " Adapter initialization failed - ${e.message}")
        }
    }

    private class AdapterInitListener(private val adapter: AdNetworkAdapter, private val adapterBean:  InitInfo): InternalSdkInitialListener {
        override fun onADNInitComplete(channelName: String?, error: Error?) {
            AdapterManager.handleAdapterInitResult(adapter, error, adapterBean)
            AdapterManager.initListener?.onADNInitComplete(channelName, error)
        }

        override fun onInitComplete(step: Int, channelName: String?) {
        }

        override fun onSDKInitFailure(error: Error?) {
        }

        override fun onFetchConfigsComplete(isSuccess: Boolean, repair: String?, version: Int) {
        }
    }

}
