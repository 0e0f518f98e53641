/*
 * Loads and shows a rewarded video ad through the Qumeng SDK (AiClkAdManager), behind the
 * BaseRewardedAdapter contract. load checks that the context is an Activity, takes the placement
 * id from configData.note and stores the listener. It then calls createRewarded, which sends an
 * AdRequestParam whose load callback saves the ad object and sets isLoadSuccess. That pair of
 * fields gates isReady and the win and loss notices. show plays the saved ad in the stored
 * Activity and forwards playback events to adapterListener, and destroy clears all state.
 */
package com.cylelin.ads.adapters

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.lanmelor.AdLog
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterListener
import com.lanmelor.BaseRewardedAdapter
import com.cylelin.ads.MPAdRequestStatus.AdapterAdRequestStatus
import com.cylelin.common.core.crash.CrashManager
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMRewardedAdapter  : BaseRewardedAdapter() {
    private val TAG = QMRewardedAdapter::class.java.simpleName

    private var adRequestParam: AdRequestParam? = null
    private var mRewardVideoAD: IMultiAdObject? = null
    private var mContext: Context? = null
    /**
     * Set true only in onADLoaded and reset by load and destroy, so it marks whether the current
     * mRewardVideoAD came from the latest successful load.
     */
    private var isLoadSuccess = false

    private var adRequest: IMultiAdRequest? = null

    private fun createRewarded(
        context: Context,
        placementId: String
    ) {
        adRequestParam = AdRequestParam.Builder()
            .adslotID(placementId)
            // 4 = rewarded video
            .adType(4)
            .adLoadListener(object : AdRequestParam.ADLoadListener{
                override fun onADLoaded(multiAD: IMultiAdObject?) {
                    AdLog.log(TAG, "onADLoaded ")
                    // A null ad is only logged: no listener callback fires and isLoadSuccess stays
                    // false, so isReady keeps returning false.
                    if (multiAD == null) return
                    AdLog.log(TAG, "onADLoaded  ad  is not null")
                    mRewardVideoAD = multiAD
                    isLoadSuccess = true
                    adapterListener?.onAdLoaded()
                }

                override fun onAdFailed(error: String?) {
                    AdLog.log(TAG, "onAdFailed  error: $error")
                    // mRewardVideoAD is not cleared here, so an ad from an earlier load may
                    // remain, but isReady stays false because load reset isLoadSuccess.
                    adapterListener?.onAdLoadFailed(AdapterAdRequestStatus.AdapterError("Ad load failed. $error."))
                }

            })
            .build()

        val adManager = AiClkAdManager.getInstance()
        // The request is kept in a field only so destroy can drop it.
        adRequest = adManager.createAdRequest()
        adRequest?.let {
            it.invokeADV(adRequestParam)
        }
    }

    override fun isReady(): Boolean {
        // Both are needed, because after a failed reload mRewardVideoAD can still hold the earlier
        // ad while isLoadSuccess is false.
        return mRewardVideoAD != null && isLoadSuccess
    }

    override fun destroy() {
        super.destroy()
        mContext = null
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null
        // The SDK ad object is destroyed before the reference is dropped; once it is null, getEcpm
        // falls back to the base value.
        mRewardVideoAD?.destroy()
        mRewardVideoAD = null
    }

    override fun load(adapterConfig: AdapterConfig, listener: AdapterListener) {
        // Only an Activity is kept, which lets show cast mContext to Activity.
        if (adapterConfig.context is Activity){
            this.mContext = adapterConfig.context
        }else{
            listener.onAdLoadFailed(
                AdapterAdRequestStatus.InvalidAdapterConfig("The context must be Activity, please check.",
                    AdapterAdRequestStatus.KEYNAMESTATUS.CUSTOM_MESSAGE))
            return
        }
        // The placement id is configData.note: a null note fails with INVALID_KEY, and an
        // exception while reading it fails with INVALID_KEY_FORMAT and is also sent to
        // CrashManager.
        val tripartitePlatformPlacementId = if (adapterConfig.configData?.note != null){
            try {
                adapterConfig.configData?.note!!
            } catch (e: Exception) {
                listener.onAdLoadFailed(
                    AdapterAdRequestStatus.InvalidAdapterConfig("PlacementId",
                        AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT))
                val extData = JSONObject().put("msg", "config adInfo tripartitePlatformPlacementId error").toString()
                CrashManager.reportCatch(TAG, "load", e, extData)
                return
            }
        }else{
            listener.onAdLoadFailed(
                AdapterAdRequestStatus.InvalidAdapterConfig("Invalid adapter config, please check placementId.",
                    AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY))
            return
        }

        // The flag is reset and the listener stored before the request goes out, because the load
        // callbacks report through adapterListener.
        isLoadSuccess = false
        this.adapterListener = listener
        createRewarded(adapterConfig.context, tripartitePlatformPlacementId)
    }

    override fun getEcpm(): Int {
        // The ad object's ecpm is returned once an ad is held; with no ad, the base adapter's
        // value is used.
        return mRewardVideoAD?.let {
            it.ecpm
        } ?: super.getEcpm()
    }

    override fun notifyWinPrice(secondPrice: Int, winPrice: Int) {
        // Only winPrice is passed to the SDK, and only after a successful load.
        if (isLoadSuccess) {
            mRewardVideoAD?.winNotice(winPrice)
        }
    }

    override fun notifyWinLoss(price: Int, lossReason: Int?) {
        if (isLoadSuccess) {
            // A null lossReason sends no loss notice; otherwise the reason goes out with two empty
            // strings.
            lossReason?.let {
                mRewardVideoAD?.lossNotice(lossReason, "", "");
            }
        }
    }

    override fun show() {
        // Local copies let the null checks smart-cast and keep destroy from clearing the fields
        // between the check and the call.
        val mRewardVideoAD = this.mRewardVideoAD
        val mContext = this.mContext

        if (mRewardVideoAD != null && mContext!=null) {
            AdLog.log(TAG, " showAD ")
            // The cast holds because load stores mContext only when it is an Activity.
            mRewardVideoAD.showRewardVideo(mContext as Activity, object : AdRequestParam.ADRewardVideoListener{
                // A playback error is logged and passed to the listener as a display failure.
                override fun onVideoError(extra: Bundle?) {
                    AdLog.log(TAG, "onVideoError ")
                    adapterListener?.onAdDisplayFailed()
                }

                override fun onAdClose(extra: Bundle?) {
                    AdLog.log(TAG, "onAdClose ")
                    adapterListener?.onAdDismissed()
                }

                override fun onSkippedVideo(extra: Bundle?) {
                    // 该回调接口为预留接口
                    AdLog.log(TAG, "onSkippedVideo 预留接口")
                }

                override fun onVideoComplete(extra: Bundle?) {
                    AdLog.log(TAG, "onVideoComplete ")
                    adapterListener?.onVideoPlayComplete()
                }

                // One SDK show event is reported as both a show and an impression.
                override fun onAdShow(extra: Bundle?) {
                    AdLog.log(TAG, "onAdShow ")
                    adapterListener?.onAdShow()
                    adapterListener?.onAdImpression()
                }

                override fun onReward(extra: Bundle?) {
                    AdLog.log(TAG, "onReward ")
                    // The reward is reported with null, so nothing from the extra Bundle reaches
                    // the listener.
                    adapterListener?.onReward(null)
                }

                override fun onAdClick(extra: Bundle?) {
                    AdLog.log(TAG, "onAdClick ")
                    adapterListener?.onAdClicked()
                }

            })
        }else{
            // This is reached when no ad or context is held, for example before any load or after
            // destroy.
            AdLog.log(TAG, " showAD onAdDisplayFailed")
            adapterListener?.onAdDisplayFailed()
        }
    }
}
