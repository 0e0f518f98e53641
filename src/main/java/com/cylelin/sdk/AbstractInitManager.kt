package com.cylelin.sdk

import android.content.Context
import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.base.SdkState
import com.lanmelor.SdkConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK start: keep the context, start the components (tables, reporters), then the primary
 * ones (config fetch, ad networks). Ads may load once isInitialized() is true.
 */
abstract class AbstractInitManager {
    private var initialized = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    abstract suspend fun initPrimaryComponents(context: Context?, config: SdkConfigProvider?, listener: InternalSdkInitialListener?): Boolean

    abstract suspend fun initDeferredComponents()

    abstract suspend fun startComponents(context: Context?, listener: InternalSdkInitialListener?): Boolean

    abstract fun getVersion(): String

    fun isInitialized(): Boolean = initialized

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    fun initComponent(context: Context?, config: SdkConfigProvider?, listener: InternalSdkInitialListener?): Boolean {
        if (context == null) {
            listener?.onSDKInitFailure(Error("context is null"))
            return false
        }
        SdkState.context = context.applicationContext
        if (config != null) SdkState.listener = config
        return true
    }

    fun initialize(configuration: MPSdkConfiguration, listener: InternalSdkInitialListener?) {
        scope.launch {
            val context = configuration.context
            configuration.getAppId()?.let { SdkState.appId = it }
            if (initComponent(context, configuration.getController(), listener) && startComponents(context, listener)) {
                initPrimaryComponents(context, configuration.getController(), listener)
            }
        }
    }
}
