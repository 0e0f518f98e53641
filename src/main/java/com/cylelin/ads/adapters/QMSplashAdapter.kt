/*
 * Adapts a splash ad from the AiClkAdManager SDK to the BaseAdAdapter contract. load reads the
 * placement id, stores the listener and calls createSplashAd, which builds the request and sends
 * it. The SDK load callback keeps the returned ad object and sets isLoadSuccess, which the price
 * and win/loss methods check first. showSplashAdView passes the SDK's click, show, skip and
 * timeout events on to adapterListener. destroy clears this shared state, so getEcpm falls back to
 * the base value afterwards.
 */
package com.cylelin.ads.adapters

import android.content.Context
import com.lanmelor.AdViewConfiguration
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterLoadListener
import com.lanmelor.BaseAdAdapter
import com.lanmelor.Logger6
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.common.core.crash.CrashManager
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMSplashAdapter : BaseAdAdapter() {

    var mSplashAD: IMultiAdObject? = null
    var adRequest: IMultiAdRequest? = null
    /**
     * Set only when onADLoaded gets a non-null ad; each load and destroy reset it to false.
     */
    var isLoadSuccess = false

    val TAG: String = QMSplashAdapter::class.java.simpleName

    var adRequestParam: AdRequestParam? = null
    private fun createSplashAd(context: Context, mPlacementId: String) {
        // The load callbacks report through adapterListener, so load assigns it before calling
        // this method.
        adRequestParam = AdRequestParam.Builder().adslotID(mPlacementId).adType(6)
            .adLoadListener(object : AdRequestParam.ADLoadListener{
                override fun onADLoaded(adObject: IMultiAdObject?) {
                    Logger6.debug(TAG, "onADLoaded ")
                    // A null adObject produces neither a loaded nor a failed callback, so the
                    // caller hears nothing back.
                    if (adObject != null) {
                        Logger6.debug(TAG, "onADLoaded  ad  is not null")
                        mSplashAD = adObject
                        isLoadSuccess = true
                        adapterListener?.onAdLoaded()
                    }
                }

                override fun onAdFailed(errorMsg: String?) {
                    Logger6.debug(TAG, "onAdFailed  error: $errorMsg")
                    adapterListener?.onAdLoadFailed(
                        MPAdRequestStatus.AdapterAdRequestStatus.AdapterError(
                            message = "Ad load failed. $errorMsg."
                        )
                    )
                }

            }).build()

        // If createAdRequest returns null, the safe call skips invokeADV and no request is sent.
        adRequest = AiClkAdManager.getInstance().createAdRequest().also {
            it?.invokeADV(adRequestParam)
        }

    }

    override fun load(adapterConfig: AdapterConfig, listener: AdapterLoadListener) {
        isLoadSuccess = false
        val mPlacementId: String = try {
            // A null configData or note makes !! throw, so the catch reports InvalidAdapterConfig
            // and returns before adapterListener is assigned. An empty note is accepted.
            adapterConfig.configData?.note!!
        } catch (e: Exception) {
            listener.onAdLoadFailed(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    key = "PlacementId",
                    status = MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT
                )
            )
            CrashManager.reportException(TAG, "load", e,
                JSONObject().put("msg", "config adInfo tripartitePlatformPlacementId error").toString()
            )
            return
        }
        isLoadSuccess = false
        adapterListener = listener
        createSplashAd(adapterConfig.context, mPlacementId)
    }

    override fun destroy() {
        super.destroy()
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null
        mSplashAD?.destroy()
        mSplashAD = null
    }

    override fun getEcpm(): Int {
        // Example: after a successful load with an ad ecpm of 120, this returns 120. Before a load
        // or after destroy, it returns super.getEcpm().
        return if(isLoadSuccess && mSplashAD != null){
            mSplashAD?.ecpm
            mSplashAD!!.ecpm
        }else super.getEcpm()
    }

    override fun notifyWinLoss(winEcpm: Int, lossReason: Int?) {
        // Sends a loss notice only after a successful load and when a reason is given. winEcpm is
        // not passed on.
        if(isLoadSuccess && lossReason != null)mSplashAD?.lossNotice(lossReason, "" ,"")
    }

    override fun notifyWinPrice(winEcpm: Int, ImpEcpm: Int) {
        // Sends ImpEcpm to the ad as the win price. winEcpm is ignored.
        if(isLoadSuccess) mSplashAD?.winNotice(ImpEcpm)
    }

    override fun showSplashAdView(adViewConfiguration: AdViewConfiguration) {
        if (mSplashAD == null) {
            adapterListener?.onAdShowFailed()
            return
        }
        val container = adViewConfiguration.adContainer
        // With a null container, nothing is shown and no show-failed callback fires.
        if (container != null) {
            mSplashAD?.showSplashView(container,object : IMultiAdObject.SplashEventListener {
                override fun onObClicked() {
                    Logger6.debug(TAG, "onObClicked ")
                    adapterListener?.onAdClicked()
                }

                override fun onObShow() {
                    Logger6.debug(TAG, "onObShow ")
                    // A single show event reports both the shown and the impression callbacks.
                    adapterListener?.onAdShown()
                    adapterListener?.onAdImpression()
                }

                // A skip and a countdown timeout both end as onAdDismissed.
                override fun onObSkip() {
                    Logger6.debug(TAG, "onObSkip ")
                    adapterListener?.onAdDismissed()
                }

                override fun onObTimeOver() {
                    Logger6.debug(TAG, "onObTimeOver ")
                    adapterListener?.onAdDismissed()
                }
            })
        }
    }
}
