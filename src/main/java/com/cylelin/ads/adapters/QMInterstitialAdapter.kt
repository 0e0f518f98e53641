/*
 * Wraps an ad SDK's interstitial ad behind BaseAdapter so the host can load, check, show, bid on
 * and release it. load validates the config, stores the Activity and listener, then calls
 * createAd. createAd builds a request whose load callbacks set mInterstitialAd and isLoadSuccess
 * and report to adapterListener. isReady, getEcpm and the win/loss notices read that shared state,
 * so they mean something only after a successful load. show passes the stored Activity to the ad
 * and forwards exposure, click, close and failure events, while destroy clears every field, so
 * another load is needed afterwards.
 */
package com.cylelin.ads.adapters

import android.app.Activity
import android.os.Bundle
import com.lanmelor.AdapterConfig
import com.lanmelor.BaseAdapter
import com.lanmelor.Logger6
import com.lanmelor.ResultMarker
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.common.core.crash.CrashManager
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMInterstitialAdapter : BaseAdapter() {

    private val TAG = QMInterstitialAdapter::class.java.simpleName
    /**
     * Set true only in onADLoaded and reset by load and destroy; it gates isReady and both bid
     * notices.
     */
    private var isLoadSuccess = false
    private var mInterstitialAd: IMultiAdObject? = null
    /**
     * Kept from load so that show can hand it to showInteractionAd; destroy sets it back to null.
     */
    private var mContext: Activity? = null

    private var adRequestParam: AdRequestParam? = null
    private var adRequest: IMultiAdRequest? = null

    override fun load(adapterConfig: AdapterConfig, listener: ResultMarker) {
        // Checked before any field changes, so a rejected config leaves the previous ad and
        // listener in place.
        if (adapterConfig.getContext() !is Activity) {
            listener.onError(MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig("The context must be Activity, please check.", MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.CUSTOM_MESSAGE))
            return
        }

        if (adapterConfig.getConfigData()?.note == null) {
            listener.onError(MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig("Invalid adapter config, please check placementId.", MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY))
            return
        }

        var placementId: String?
        try {
            mContext = adapterConfig.getContext() as Activity?
            placementId = adapterConfig.getConfigData()?.note
            // Throws on null, which the catch below turns into an INVALID_KEY_FORMAT error; it
            // also lets placementId reach createAd as a non-null String.
            requireNotNull(placementId)
        } catch (e: Exception) {
            listener.onError(MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig("PlacemenId", MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT))
            CrashManager.instance.recordException(TAG, "load", e, JSONObject().put("msg", "config adInfo tripartitePlatformPlacementId error").toString())
            return
        }

        // Cleared before the new request so that isReady reports false until this request's load
        // callback arrives.
        isLoadSuccess = false
        adapterListener = listener

        createAd(placementId)
    }

    private fun createAd(slotID: String) {
        adRequestParam =
            AdRequestParam.Builder()
                .adslotID(slotID)
                .adType(2)
                .adLoadListener(object : AdRequestParam.ADLoadListener {
                    override fun onADLoaded(ad: IMultiAdObject?) {
                        Logger6.log(TAG, "onADLoaded ")
                        // A null ad fires no listener callback and leaves isLoadSuccess false.
                        ad?.let {
                            Logger6.log(TAG, "onADLoaded  ad  is not null")
                            mInterstitialAd = it
                            isLoadSuccess = true
                            adapterListener?.onAdLoaded()
                        }
                    }

                    override fun onAdFailed(error: String?) {
                        Logger6.log(TAG, "onAdFailed  error: " + error)
                        adapterListener?.onError(MPAdRequestStatus.AdapterAdRequestStatus.AdapterError("Ad load failed. $error."))
                    }
                })
                .build()
        adRequest = AiClkAdManager.getInstance().createAdRequest()
        // The outcome comes back only through the load listener built above, not as a return
        // value.
        adRequest?.invokeADV(adRequestParam!!)
    }

    override fun isReady(): Boolean {
        return isLoadSuccess
    }

    override fun getEcpm(): Int {
        // Falls back to the base class value until an ad has been loaded.
        return if (mInterstitialAd != null) mInterstitialAd!!.getECPM() else super.getEcpm()
    }

    override fun show() {
        // With no loaded ad, show reports a show failure to the listener instead of throwing.
        if (mInterstitialAd != null) {
            Logger6.log(TAG, " showAD ")
            mInterstitialAd?.let {
                it.showInteractionAd(mContext, object : AdRequestParam.ADInteractionListener {
                    override fun onADExposed() {
                        Logger6.log(TAG, "onADExposed ")
                        // A single exposure is reported to the listener as both exposed and
                        // impression.
                        adapterListener?.onAdExposed()
                        adapterListener?.onAdImpression()
                    }

                    override fun onAdClick() {
                        Logger6.log(TAG, "onAdClick ")
                        adapterListener?.onAdClicked()
                    }

                    override fun onAdClose(extra: Bundle?) {
                        Logger6.log(TAG, "onAdClose ")
                        adapterListener?.onAdDismissed()
                    }

                    override fun onAdFailed(error: String?) {
                        Logger6.log(TAG, "onAdFailed  error: " + error)
                        adapterListener?.onAdShowFailed()
                    }
                })
            }

        } else {
            Logger6.log(TAG, " showAD onAdDisplayFailed")
            adapterListener?.onAdShowFailed()
        }
    }

    override fun notifyWinLoss(winPrice: Int, lossPrice: Int?) {
        // A loss notice needs both a loaded ad and a known loss price; otherwise nothing is sent.
        if (isLoadSuccess && lossPrice != null)
            mInterstitialAd?.lossNotice(lossPrice, "", "")
    }

    override fun notifyWinPrice(winPrice: Int, price: Int) {
        if(isLoadSuccess)
            // Sends price, the second argument, and only after a successful load.
            mInterstitialAd?.winNotice(price)
    }

    override fun destroy() {
        // The base cleanup runs first, and the ad object is destroyed before its reference is
        // dropped.
        super.destroy()
        mContext = null
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null
        mInterstitialAd?.destroy()
        mInterstitialAd = null
    }
}
