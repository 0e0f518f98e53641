package com.lanmelor

object AndroidIdHelper {
    fun getAndroidId(): String? = DeviceInfoStore.androidId
}
