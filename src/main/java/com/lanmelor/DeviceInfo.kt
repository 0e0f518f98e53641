package com.lanmelor

import android.content.Context
import android.content.SharedPreferences

object DeviceInfo {
    fun getManufacturer(): String = DeviceProperties.manufacturer
    fun getOsVersion(): String = DeviceProperties.osVersion
    fun getImei(): String? = DeviceProperties.imei

    /** The applog device prefs where the OAID is kept (OaidManager writes them, CdidField reads them). */
    val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences("applog_oaid", Context.MODE_PRIVATE)
}
