package com.lanmelor

import com.cylelin.ads.adapters.QMRewardedAdapter
import com.cylelin.ads.adapters.QMSDKAdapter

/** Makes the adapters of the ad networks this build carries, by channel name. */
object AdapterFactory {
    const val QM = "QM"

    fun getAdapter(info: InitInfo): AdNetworkAdapter? = when (info.channelName) {
        QM -> QMSDKAdapter()
        else -> null
    }

    fun getRewardedAdapter(adnName: String?): BaseRewardedAdapter? = when (adnName) {
        QM -> QMRewardedAdapter()
        else -> null
    }
}
