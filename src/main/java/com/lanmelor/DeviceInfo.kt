package com.lanmelor

object DeviceInfo {
    fun getManufacturer(): String = DeviceProperties.manufacturer
    fun getOsVersion(): String = DeviceProperties.osVersion
    fun getImei(): String? = DeviceProperties.imei
}
