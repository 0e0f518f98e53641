/*
 * Drives ad SDK start-up: initSdk resets the shared state, logs permissions, posts a 2 s fallback
 * on a main-thread handler and then starts PrimaryInitManager with one listener. Every completion
 * path, whether a listener callback or the fallback, goes through completeInit, which reports
 * onInitComplete at most once per initSdk run and drops the handler. Failure reporting cancels the
 * fallback instead. All state lives in the companion object, so it is shared by every instance.
 */
package com.lanmelor

import android.Manifest
import android.os.Handler
import android.os.Looper

import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.base.PrimaryInitManager
import com.cylelin.common.core.crash.CrashManager
import com.cylelin.sdk.BaseMPInit
import com.cylelin.sdk.MPSdkConfiguration

class CyleLinSdk {

    /**
     * Cancels any pending fallback and drops the handler. Nothing shown recreates the handler, so
     * a later initSdk posts no fallback.
     */
    fun destroy() {
        try {
            if (mainHandler != null) {
                mainHandler!!.removeCallbacksAndMessages(null)
            }
            mainHandler = null
        } catch (e: Exception) {
            Logger.log(3, TAG, "destroy e!")
            CrashManager.report(TAG, "destroy", e)
        }
    }

    companion object SdkInitializer2 : BaseMPInit() {
        private const val TAG = "CyleLin"
        /**
         * While this is null, completeInit returns at once without setting isInitialized.
         */
        var initCallback: InitCallback? = null
        private var mainHandler: Handler? = Handler(Looper.getMainLooper())
        /**
         * adnCount is set by onFetchConfigsComplete; retryCount counts onADNInitComplete calls and
         * is reset by initSdk.
         */
        var adnCount = 0
        var retryCount = 0
        var isInitialized = false

        private val sdkInitialListener = object : InternalSdkInitialListener {
            override fun onSDKInitFailure(error: Error?) {
                // A failure cancels the pending 2 s fallback so it does not report
                // onInitComplete afterwards.
                AdLog.log(TAG, "onSDKInitFailure  " + error?.message)
                mainHandler?.removeCallbacksAndMessages(null)
                if (initCallback != null) {
                    initCallback!!.onInitFailure(error)
                }
            }

            override fun onFetchConfigsComplete(isSuccessful: Boolean, msg: String?, adnCount: Int) {
                AdLog.log(
                    TAG,
                    "onFetchConfigsComplete   isSuccessful:" + isSuccessful + "   adnCount:" + adnCount + "  msg: " + msg + " "
                )
                SdkInitializer2.adnCount = adnCount
                // Zero or a negative count means there are no networks to wait for, so completion
                // is reported immediately.
                if (adnCount <= 0) {
                    completeInit(msg)
                }
            }

            override fun onInitComplete(adnCount1: Int, msg: String?) {
                AdLog.log(TAG, "onInitComplete  msg: " + msg)
                // Only a count of exactly 1 completes here; other counts wait for the per-network
                // callbacks or the fallback.
                if (adnCount1 == 1) {
                    completeInit(msg)
                }
            }

            override fun onADNInitComplete(adnName: String?, error: Error?) {
                AdLog.log(TAG, "onADNInitComplete   adnName:" + adnName + "  " + error?.message)
                if (error != null) {
                    Logger.log(2, "[" + "CyleLin" + "]", "sdk init error:" + error.message)
                }
                // Each network answer counts, whether it failed or not. Completion fires when the
                // count reaches adnCount, or on the 5th answer when adnCount is at least 5. For
                // example, with adnCount 8 it fires at the 5th answer, and with adnCount 3 it
                // fires at the 3rd.
                retryCount++
                if ((adnCount < 5 || retryCount != 5) && adnCount != retryCount) {
                    return
                }
                completeInit("")
            }
        }

        override fun getTag(): String {
            return TagProvider.instance.getTag()
        }

        override fun logInfo(certpemStr: String) {
            Web.instance.info(certpemStr)
        }

        override fun logWarning(data: String) {
            Web.instance.warning(data)
        }

        override fun logDebug(channel: String) {
            Web.instance.debug(channel)
        }

        override fun logError(channel: String) {
            Web.instance.error(channel)
        }


        fun completeInit(msg: String?) {
            if (initCallback == null) {
                return
            }
            // Later calls from the fallback or further network answers are ignored once this flag
            // is set.
            if (!isInitialized) {
                if (mainHandler != null) {
                    mainHandler!!.removeCallbacksAndMessages(null)
                }
                // Without a handler, a later initSdk run posts no fallback.
                mainHandler = null
                isInitialized = true
                if (initCallback != null) {
                    initCallback!!.onInitComplete(msg)
                }
                AdLog.log(TAG, "Init Complete CallBack")
            }
        }

        override fun initSdk(configuration: MPSdkConfiguration, cn: InitCallback?) {
            if (configuration.isDebug()) {
                setLogLevel(BaseMPInit.LogLevel.DEBUG) // 设置 SDK 的日志级别为 DEBUG
            }
            // Resetting the flags lets a new run report completion again and restarts the answer
            // count.
            isInitialized = false
            retryCount = 0
            initCallback = cn
            AdLog.init()
            if (checkSdkSupported(configuration, sdkInitialListener)) {
                try {
                    val context = configuration.context
                    if (context != null) {
                        // A failure while logging permissions is reported to CrashManager and does
                        // not stop initialisation.
                        logGrantedPermissions(
                            context, arrayOf(
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_NETWORK_STATE
                            )
                        )
                    }
                } catch (e: Exception) {
                    CrashManager.report(TAG, "initialize", e)
                }
                // Fallback: report completion after 2 s even if not every network has answered
                if (mainHandler != null) {
                    // Posted before the manager starts, so an early onSDKInitFailure can still
                    // cancel it.
                    mainHandler!!.postDelayed({
                        AdLog.log(TAG, "postDelayed  InitCompleteCallBack")
                        completeInit("")
                    }, 2000)
                }
                PrimaryInitManager.instance.initialize(configuration, sdkInitialListener)
            }
        }

        override fun applyConfiguration(configuration: MPSdkConfiguration) {
            // A null callback means completeInit never reports completion for this run.
            initSdk(configuration, null)
        }
    }

}
