package com.lanmelor

import android.content.Context
import com.cylelin.base.SdkState

/** The mediation SDK's context and version, as its components and reports read them. */
object SdkContextHolder {
    val instance: SdkContextHolder
        get() = this
    val sdkInfo: SdkInfo = SdkInfo()
    val sdkVersion: String
        get() = getVersion()

    fun getContext(): Context? = SdkState.context

    fun getVersion(): String = sdkInfo.versionPrefix() + sdkInfo.versionName()

    class SdkInfo {
        fun versionPrefix(): String = "android_"
        fun versionName(): String = SdkConstants.sdkVersion
    }
}
