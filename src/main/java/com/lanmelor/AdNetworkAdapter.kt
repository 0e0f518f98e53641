package com.lanmelor

import com.cylelin.ads.InternalSdkInitialListener

/** An ad network's SDK as the mediation starts it at SDK init. */
interface AdNetworkAdapter {
    fun initOnSDKInit(adapterSdkConfig: InitInfo, sdkListener: InternalSdkInitialListener)

    fun getNetworkSDKVersion(): String
}

typealias AdapterInstance = AdNetworkAdapter
