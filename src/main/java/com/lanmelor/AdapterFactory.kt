package com.lanmelor

import com.cylelin.ads.adapters.QMFeedAdapter
import com.cylelin.ads.adapters.QMInterstitialAdapter
import com.cylelin.ads.adapters.QMNativeAdapter
import com.cylelin.ads.adapters.QMRewardedAdapter
import com.cylelin.ads.adapters.QMSDKAdapter
import com.cylelin.ads.adapters.QMSplashAdapter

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

    fun getInterstitialAdapter(adnName: String?): BaseAdapter? = when (adnName) {
        QM -> QMInterstitialAdapter()
        else -> null
    }

    fun getSplashAdapter(adnName: String?): BaseAdAdapter? = when (adnName) {
        QM -> QMSplashAdapter()
        else -> null
    }

    fun getFeedAdapter(adnName: String?): FeedAdapterBase? = when (adnName) {
        QM -> QMFeedAdapter()
        else -> null
    }

    fun getNativeAdapter(adnName: String?): BaseAdapter? = when (adnName) {
        QM -> QMNativeAdapter()
        else -> null
    }
}
