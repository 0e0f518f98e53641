package com.cylelin.utils

import android.content.Context
import com.cylelin.base.AdTracker
import com.lanmelor.DeviceInfoStore
import com.lanmelor.InternalAdapterInfo

/** Reports the device's OAID once the SDK starts, when one is known. */
object OaidBuryHelp {
    fun trackOaid(context: Context?) {
        val oaid = DeviceInfoStore.getOaid()
        if (context != null && !oaid.isNullOrEmpty()) {
            AdTracker.track(InternalAdapterInfo(null, errorString = oaid), "oaid")
        }
    }
}
