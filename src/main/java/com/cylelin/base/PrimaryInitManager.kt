/*
 * Starts and stops the SDK's services through a single shared instance. initPrimaryComponents
 * checks the core setup, fetches server configs at most once per process and marks the manager
 * initialized. startComponents starts tracking, crash monitoring, local config tables, optional
 * OAID tracking, the config manager and the reporters. initDeferredComponents stops those same
 * services.
 */
package com.cylelin.base

import android.content.Context
import com.lanmelor.DeviceInfoStore
import com.lanmelor.Logger4
import com.lanmelor.MpConfigDao
import com.cylelin.base.SdkConfigManager
import com.lanmelor.SdkConfigProvider
import com.lanmelor.SdkContextHolder
import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.common.core.crash.CrashManager
import com.cylelin.sdk.AbstractInitManager
import com.cylelin.utils.OaidBuryHelp

class PrimaryInitManager : AbstractInitManager() {

    companion object {
        val instance = PrimaryInitManager()

        private val logTag: String = PrimaryInitManager::class.java.simpleName

        /**
         * Shared by the whole process through the companion; it is set only after a fetch, and the
         * code here never clears it.
         */
        private var isAdapterInitialized = false
    }

    override suspend fun initPrimaryComponents(context: Context?, config: SdkConfigProvider?, listener: InternalSdkInitialListener?): Boolean {
        Logger4.logInfo(logTag, "initPrimaryComponents start. isAdapterInitialized:$isAdapterInitialized")
        // On failure this returns early, so the manager is not marked initialized.
        if (!initComponent(context, config, listener)) {
            Logger4.logInfo(logTag, "initComponent failed.")
            return false
        }

        // With a null context the flag stays false, so a later call that has a context still does
        // the fetch.
        if (!isAdapterInitialized && context != null) {
            Logger4.logInfo(logTag, "initPrimaryComponents fetchConfigsFromServer.")
            SdkConfigManager.fetchConfigsFromServer(true, listener)
            isAdapterInitialized = true
        }

        setInitialized(true)
        // Returns the stored flag from the base class rather than a literal true.
        return isInitialized()
    }

    override suspend fun initDeferredComponents() {

        // Stops the services that startComponents starts.
        SdkConfigManager.stop()
        EventReporter.stop()
        CrashManager.stopMonitoring()

        ReportUtils.stop()
        AdTracker.stop()
    }

    override suspend fun startComponents(context: Context?, listener: InternalSdkInitialListener?): Boolean {
        Logger4.logInfo(logTag, "startComponents start.")
        
        AdTracker.start()
        CrashManager.startMonitoring()
        MpConfigDao.createTables()

        // The OAID is tracked only when the device store allows it.
        if (DeviceInfoStore.isCanUseOaid) {
            OaidBuryHelp.trackOaid(context)
        }

        SdkConfigManager.startComponents(listener)

        EventReporter.start()

        ReportUtils.start()

        Logger4.logInfo(logTag, "startComponents end.")
        return true
    }

    override fun getVersion(): String {
        val sdkInfo = SdkContextHolder.sdkInfo
        // The prefix and name are joined with no separator.
        return sdkInfo.versionPrefix() + sdkInfo.versionName()
    }
}
