/*
 * Adapts a feed ad from AiClkAdManager to FeedAdapterBase. load() requires an Activity context,
 * takes the placement id from the config data's note, stores the LoadListener as adapterListener,
 * and createInFeedAd sends a request whose load callback keeps the returned IMultiAdObject and
 * sets isLoadSuccess. showInFeedAdView later binds that object into the supplied container and
 * relays exposure, click, failure and close events, while bid notices and getEcpm read the same
 * object. destroy releases the ad and clears every field, so a new load is needed before showing
 * again.
 */
package com.cylelin.ads.adapters

import android.app.Activity
import com.lanmelor.AdLog
import com.lanmelor.AdViewConfig
import com.lanmelor.AdapterConfig
import com.lanmelor.FeedAdapterBase
import com.lanmelor.LoadListener
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.common.core.crash.CrashManager
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMFeedAdapter : FeedAdapterBase() {
    private val TAG: String = QMFeedAdapter::class.java.simpleName
    private var mContext: Activity? = null

    /**
     * Cleared on each load and on destroy; gates both bid notices.
     */
    private var isLoadSuccess = false // 广告是否已加载成功
    private var adRequest: IMultiAdRequest? = null
    private var adRequestParam: AdRequestParam? = null

    private var mFeedAD: IMultiAdObject? = null

    override fun destroy() {
        super.destroy()
        mContext = null
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null

        mFeedAD?.destroy()
        mFeedAD = null
    }

    override fun getEcpm(): Int {
        // Falls back to the base value while no ad is held, before load success or after destroy.
        return mFeedAD?.getECPM() ?: super.getEcpm()
    }

    override fun notifyWinLoss(bidType: Int, lossPrice: Int?) {
        // A null loss price sends nothing.
        if (isLoadSuccess && lossPrice != null ) {
            mFeedAD?.lossNotice(lossPrice, "", "")
        }
    }

    override fun notifyWinPrice(bidType: Int, price: Int) {
        if (isLoadSuccess ) {
            mFeedAD?.winNotice(price)
        }

    }

    override fun showInFeedAdView(adViewConfig: AdViewConfig) {
        // Reached before a successful load or after destroy; the failure is reported and nothing
        // is bound.
        if (mFeedAD == null) {
            this.adapterListener?.onAdDisplayFailed()
            return
        }
        val feedAdContainer = adViewConfig.getContainer()
        // With a null container no listener method is called at all.
        if (feedAdContainer != null) {
            mFeedAD?.setADStateListener(IMultiAdObject.ADStateListener { eventType, data ->
                    AdLog.d(TAG, "onAdEvent eventType: $eventType")
                    // 事件类型 2 表示广告关闭
                    if (eventType == 2) {
                        adapterListener?.onAdDismissed()
                    }
                })
            mFeedAD?.bindView(feedAdContainer, object : IMultiAdObject.ADEventListener {
                override fun onADExposed() {
                    AdLog.d(TAG, "onADExposed ")
                    // One exposure is reported twice, as exposed and then as impression.
                    adapterListener?.onAdExposed()
                    adapterListener?.onAdImpression()
                }

                override fun onAdClick() {
                    AdLog.d(TAG, "onAdClick ")
                    adapterListener?.onAdClicked()
                }

                override fun onAdFailed(msg: String?) {
                    AdLog.d(TAG, "onAdFailed ")
                    adapterListener?.onAdDisplayFailed()
                }


            })
        }


    }

    /**
     * 广告请求
     */
    override fun load(adapterConfig: AdapterConfig, listener: LoadListener) {
        // Checked before any field is set, so a rejected config leaves mContext and
        // adapterListener as they were.
        if (adapterConfig.getContext() !is Activity) {
            listener.onRequestError(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "The context must be Activity, please check.",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.CUSTOM_MESSAGE
                )
            )
            return
        }
        var placementId: String
        try {
            mContext = adapterConfig.getContext() as Activity
            // A null config data or null note makes !! throw, which the catch turns into an
            // invalid key format error plus a crash report.
            placementId = adapterConfig.getConfigData()?.note!!
        } catch (e: Exception) {
            listener.onRequestError(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "PlacementId",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT
                )
            )
            CrashManager.reportError(
                TAG, "load", e, JSONObject().put(
                    "msg",
                    "config adInfo tripartitePlatformPlacementId error"
                ).toString()
            )
            return
        }
        // Reset before the new request so a success from an earlier load cannot gate bid notices.
        isLoadSuccess = false
        // 将listener暂存起来，后续广告回调时使用
        adapterListener = listener
        // The listener must already be stored here because the load callbacks read
        // adapterListener, not the local parameter.
        createInFeedAd(adapterConfig.getContext() as Activity, placementId)
    }

    private fun createInFeedAd(activity: Activity, adslotId: String) {
        adRequestParam = AdRequestParam.Builder()
            .adslotID(adslotId)
            .adType(3)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(ad: IMultiAdObject?) {
                    AdLog.d(TAG, "onADLoaded ")
                    // A null ad triggers neither onAdLoaded nor an error, so the listener is not
                    // told of this result.
                    if (ad != null) {
                        AdLog.d(TAG, "onADLoaded  ad  is not null")
                        mFeedAD = ad
                        isLoadSuccess = true
                        adapterListener?.onAdLoaded()
                    }
                }

                override fun onAdFailed(err: String?) {
                    AdLog.d(TAG, "onAdFailed  error: $err")
                    // A null err is rendered as the text null inside the message by the string
                    // template.
                    adapterListener?.onRequestError(MPAdRequestStatus.AdapterAdRequestStatus.AdapterError("Ad load failed. $err."))

                }

            })
            .build()
        // A fresh request is made on every load; results come back only through the ADLoadListener
        // carried by adRequestParam.
        adRequest = AiClkAdManager.getInstance().createAdRequest()
        adRequest?.invokeADV(adRequestParam)

    }

}
