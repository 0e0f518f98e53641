package com.lanmelor

import android.os.Build

/** The device facts the SDK reports. */
object DeviceProperties {
    val imei: String?
        get() = DeviceInfoStore.imei.ifEmpty { null }
    val manufacturer: String = Build.MANUFACTURER ?: ""
    val model: String = Build.MODEL ?: ""
    val platform: String = "android"
    val osVersion: String = Build.VERSION.RELEASE ?: ""
}
