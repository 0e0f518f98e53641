package com.cylelin.base

import com.cylelin.ads.InternalSdkInitialListener

/** The mediation config of this app: placements and ad networks, fetched from the config server. */
object SdkConfigManager : AbstractConfigManager() {
    override fun getAppName(): String = SdkState.context?.packageName ?: ""

    suspend fun fetchConfigsFromServer(isFirst: Boolean, listener: InternalSdkInitialListener?) =
        fetchConfigs(isFirst, listener)

    suspend fun startComponents(listener: InternalSdkInitialListener?) = start(listener)
}
