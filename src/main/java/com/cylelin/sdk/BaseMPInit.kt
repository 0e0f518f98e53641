/*
 * Abstract base for SDK initializers: subclasses supply the tag, initialization, configuration
 * handling and four log methods, while the base holds shared helpers. checkSdkSupported gates
 * start-up on OS support, setLogLevel maps the enum onto the numeric Logger level, and
 * logGrantedPermissions writes one debug entry listing the granted permissions.
 */
package com.cylelin.sdk

import android.content.Context
import com.lanmelor.Logger
import com.lanmelor.OsSupport
import com.lanmelor.PermissionChecker
import com.lanmelor.InitCallback
import com.cylelin.ads.InternalSdkInitialListener
import com.cylelin.ads.MPAdRequestStatus
import org.json.JSONException

abstract class BaseMPInit {

    abstract fun getTag() : String

    abstract fun initSdk(sdkConfig: MPSdkConfiguration, sdkInitCallback: InitCallback?)

    abstract fun applyConfiguration(sdkConfiguration: MPSdkConfiguration)

    @Throws(JSONException::class)
    fun logGrantedPermissions(context: Context, permissions: Array<String>) {
        val log = StringBuilder()
        log.append("Permissions granted to SDK are :")

        for (permission in permissions) {
            if (PermissionChecker.isGranted(context, permission)) {
                log.append("\n").append(permission)
            }
        }
        // Logger levels: 0 = none, 1 = error, 2 = debug
        Logger.log(2, "[CyleLin]", log.toString())
    }

    fun checkSdkSupported(configuration: MPSdkConfiguration, listener: InternalSdkInitialListener?) : Boolean {
        // On an unsupported OS this logs an error, passes an Error with the OSNotSupported message
        // to the listener, and returns false. With a null listener, the false result is the only
        // signal.
        if(!OsSupport.isSupported()) {
            val errorMessage: MPAdRequestStatus = MPAdRequestStatus.OSNotSupported
            Logger.log(1, "[CyleLin]", "Sdk failed to initialize - ${errorMessage.message}")
            listener?.onSDKInitFailure(Error(errorMessage.message))
            return false
        } else {
            return true
        }
    }

    fun setLogLevel(logLevel : LogLevel) {
        // DEBUG has no branch of its own, so it reaches else and gets level 2, as would any
        // constant added later.
        when(logLevel) {
            LogLevel.NONE -> Logger.setLevel(0)
            LogLevel.ERROR -> Logger.setLevel(1)
            else -> Logger.setLevel(2)
        }
    }

    abstract fun logInfo(message : String)

    abstract fun logWarning(message: String)

    abstract fun logError(message: String)

    abstract fun logDebug(message: String)

    enum class LogLevel {
        NONE, ERROR, DEBUG
    }

}
