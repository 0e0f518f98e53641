package com.lanmelor

import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.base.AdTracker
import com.cylelin.common.core.crash.CrashManager

/**
 * Base of the network SDK adapters. Networks on the placement's repeated-init list are started
 * again with their stored init info before a load (checkAppIdForCorrectness).
 */
abstract class BaseSdkAdapter : AdNetworkAdapter, ExtendedAdapterInstance {
    override fun checkAppIdForCorrectness(reInit: Boolean) {
        if (!reInit) return
        val channel = AdapterRegistry.getAdapters().entries.firstOrNull { it.value === this }?.key ?: return
        val info = MpConfigDao.getInitList().firstOrNull { it.channelName == channel } ?: return
        initOnSDKInit(info, object : InternalSdkInitialListener {
            override fun onSDKInitFailure(error: Error?) {}
            override fun onFetchConfigsComplete(isSuccessful: Boolean, msg: String?, adnCount: Int) {}
            override fun onInitComplete(adnCount: Int, msg: String?) {}
            override fun onADNInitComplete(adnName: String?, error: Error?) {
                Logger4.log("BaseSdkAdapter", "re-init $adnName: ${error?.message ?: "ok"}")
            }
        })
    }

    fun fireADNInitTrackers(event: String, adnName: String, extra: String) {
        AdTracker.track(InternalAdapterInfo(null, channelName = adnName, adnName = adnName, errorString = extra), event)
    }

    fun fireCatchEvent(tag: String, method: String, throwable: Throwable, extData: String) {
        CrashManager.reportCatch(tag, method, throwable, extData)
    }
}
