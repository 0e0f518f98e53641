/*
 * Wraps one native ad from AiClkAdManager behind the BaseAdapter contract. load checks that the
 * context is an Activity and reads the slot id from the config note, then starts an asynchronous
 * request; its callback stores the IMultiAdObject and tells adapterListener the ad loaded. After
 * that, getNativeAdData turns the object into MPNativeData, getMediaView builds and caches the
 * video view, and registerNativeView attaches that view and binds click, exposure and close
 * handling. Win and loss notices reach the SDK only after a successful load, and destroy releases
 * the SDK object and clears the cached state.
 */
package com.cylelin.ads.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lanmelor.AdLog
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterListener
import com.lanmelor.BaseAdapter
import com.lanmelor.LoadListener
import com.lanmelor.Logger4
import com.cylelin.ads.AppDownloadData
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPNativeData
import com.cylelin.common.core.crash.CrashManager
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMNativeAdapter : BaseAdapter() {

    private val TAG: String = QMNativeAdapter::class.java.simpleName
    private var mContext: Activity? = null
    /**
     * Set to true only when onADLoaded receives a non-null object. It is reset by each load and by
     * destroy, and it gates notifyWinPrice and notifyWinLoss.
     */
    private var isLoadSuccess: Boolean = false
    private var mNativeAd: IMultiAdObject? = null
    private var adRequest: IMultiAdRequest? = null

    private var adRequestParam: AdRequestParam? = null

    /**
     * On a bad config, reports failure to the given listener and returns at once. Otherwise the
     * outcome arrives later through adapterListener from the SDK callbacks in createInNativeAd.
     */
    override fun load(adapterConfig: AdapterConfig, listener: LoadListener) {

        if (adapterConfig.context !is Activity) {
            listener.onAdFailed(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "The context must be Activity, please check.",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.CUSTOM_MESSAGE
                )
            )
            return
        }
        var sid: String
        try {
            // Drops the cached view so that getMediaView builds one for the new ad instead of
            // returning the previous ad's view.
            mMediaView = null
            val context = adapterConfig.context as Activity
            this.mContext = context
            // A null configData or note makes !! throw, and the catch below reports that as an
            // invalid key format.
            sid = adapterConfig.configData?.note!!
        } catch (e: Exception) {
            listener.onAdFailed(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "PlacementId",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT
                )
            )
            CrashManager.report(
                TAG,
                "load",
                e,
                JSONObject().put("msg", "config adInfo tripartitePlatformPlacementId error").toString()
            )
            return
        }
        // Cleared before the new request, so notices stay off until this request's onADLoaded sets
        // the flag again.
        this.isLoadSuccess = false
        this.adapterListener = listener

        createInNativeAd(adapterConfig.context!! as Activity, sid)
    }

    private fun createInNativeAd(context: Activity, sid: String?) {
        // The listener writes into this adapter's fields, so a later load replaces mNativeAd and
        // redirects the callbacks to the new adapterListener.
        adRequestParam = AdRequestParam.Builder()
            .adslotID(sid)
            .adType(3)
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(iMultiAdObject: IMultiAdObject?) {
                    AdLog.info(TAG, "onADLoaded ")
                    // A null object is only logged. Neither onAdLoaded nor onAdFailed fires, so
                    // the caller receives no result.
                    iMultiAdObject?.let {
                        AdLog.info(TAG, "onADLoaded  ad  is not null")
                        mNativeAd = iMultiAdObject
                        isLoadSuccess = true
                        adapterListener?.onAdLoaded()
                    }
                }

                override fun onAdFailed(error: String?) {
                    AdLog.info(TAG, "onAdFailed  error: $error")
                    adapterListener?.onAdFailed(
                        MPAdRequestStatus.AdapterAdRequestStatus.AdapterError(
                            "Ad load failed. $error."
                        )
                    )
                }
            }).build()
        // A new request object is created for each load and kept in adRequest until destroy.
        adRequest = AiClkAdManager.getInstance().createAdRequest()
        adRequest?.invokeADV(adRequestParam)
    }

    override fun getEcpm(): Int {
        // Falls back to the base class value while no ad is loaded.
        return this.mNativeAd?.getECPM() ?: super.getEcpm()
    }

    override fun getNativeAdData(): MPNativeData? {
        // Returns null before a load succeeds or after destroy.
        if (mNativeAd == null) {
            return null
        }
        val imageUrlList = mutableListOf<String>()
        mNativeAd?.imageUrls?.forEach {
            imageUrlList.add(it)
        }

        var appDownloadData: AppDownloadData? = null
        mNativeAd?.appInformation?.let {
            appDownloadData = AppDownloadData(
                appName = mNativeAd?.appName,
                developer = it.developers,
                permissionUrl = it.permissionProtocolUrl,
                privacyUrl = it.privacyProtocolUrl,
                version = it.appVersion,
                functionDescUrl = it.functionDescUrl
            )
        }
        val iconImage = mNativeAd?.qmLogo
        val appTitle = mNativeAd?.title
        val appDescription = mNativeAd?.desc
        // Material types 4 and 9 carry a video
        val isVideo = mNativeAd?.materialType?.let {
            it == 4 || it == 9
        } ?: false
        val videoDuration = mNativeAd!!.videoDuration
        // getMediaView also fills mMediaView, so registerNativeView later attaches this same view
        // instance.
        val mediaView = getMediaView()
        // mediaSize is read as a pair, with width first and height second.
        val mediaWidth = mNativeAd!!.mediaSize.first
        val mediaHeight = mNativeAd!!.mediaSize.second
        val nativeData = MPNativeData(
            iconUrl = iconImage,
            adTitle = appTitle,
            adDescription = appDescription,
            adImages = imageUrlList,
            adSource = "QM",
            adInteractionType = 0,
            isVideo = isVideo,
            videoDuration = videoDuration,
            appDownloadData = appDownloadData,
            pictureWidth = mediaWidth,
            pictureHeight = mediaHeight,
            mediaView = mediaView
        )
        // For example, materialType 9 makes isVideo true, giving pattern 1. Type 2 gives pattern 2
        // and type 1 gives pattern 4. Any other non-video type leaves adPatternType at
        // MPNativeData's default.
        if (nativeData.isVideo) {
            nativeData.adPatternType = 1
        } else if (mNativeAd?.materialType == 2) {
            nativeData.adPatternType = 2
        } else if (mNativeAd?.materialType == 1) {
            nativeData.adPatternType = 4
        }
        return nativeData
    }

    /**
     * Cache shared by load, getMediaView, getNativeAdData, registerNativeView and destroy.
     */
    var mMediaView: View? = null

    override fun getMediaView(): View? {
        mMediaView?.let {
            return it
        }
        // The video view only exists for video material types
        if (mNativeAd != null && mNativeAd?.materialType == 4 || mNativeAd?.materialType == 9) {
            try {
                // Without a context, before load or after destroy, nothing is built. An exception
                // also leaves the cache null, so the next call tries again.
                mContext?.let {
                    mMediaView = mNativeAd?.getVideoView(it)
                }
            } catch (e: Exception) {
                CrashManager.report(TAG, "getMediaView", e)
                Logger4.error(TAG, "  getMediaView  error ", e)
            }
        }
        return mMediaView
    }


    override fun registerNativeView(
        container: ViewGroup?,
        clickViews: MutableList<View>?,
        closeViews: MutableList<View>?,
        creativeViews: MutableList<View>?
    ) {
        // Returns silently without binding anything when the ad, context, container or click list
        // is missing.
        if (mContext == null || mNativeAd == null || container == null || clickViews == null) {
            return
        }
        // The video view joins clickViews so that taps on it count as clicks, and it is added to
        // the container so it is displayed.
        if (mNativeAd!!.materialType == 4 || mNativeAd?.materialType == 9) {
            getMediaView()?.let { videoView ->
                clickViews.add(videoView)
                container.addView(videoView)
            }
        }

        // Any close view empties the whole container and reports dismissal. Null entries are
        // skipped.
        closeViews?.let {
            it.forEach { view ->
                if (view == null) {
                    return@forEach
                }
                view.setOnClickListener {
                    container.removeAllViews()
                    adapterListener?.onAdDismissed()
                }
            }
        }
        // The media state callbacks only log; no video event reaches adapterListener.
        mNativeAd!!.setOnMediaStateListener(object : IMultiAdObject.MediaStateListener {
            override fun onVideoReady() {
                AdLog.info(TAG, "onVideoReady ")
            }

            override fun onVideoStart() {
                AdLog.info(TAG, "onVideoStart ")
            }

            override fun onVideoPause() {
                AdLog.info(TAG, "onVideoPause ")
            }

            override fun onVideoResume() {
                AdLog.info(TAG, "onVideoResume ")
            }

            override fun onVideoStop() {
                AdLog.info(TAG, "onVideoStop ")
            }

            override fun onVideoCompleted() {
                AdLog.info(TAG, "onVideoCompleted ")
            }
        })
        val clipViewList = ArrayList<ViewGroup>()
        clipViewList.add(container)
        // The four-argument bindEvent is used only when creativeViews is given. Both branches
        // forward an exposure as both onAdExposed and onAdImpression, and they report bind
        // failures with the same "99998" prefix.
        if (creativeViews != null) {
            mNativeAd!!.bindEvent(container, clickViews, creativeViews, object :
                IMultiAdObject.ADEventListener {
                override fun onADExposed() {
                    AdLog.info(TAG, "onADExposed ")
                    adapterListener?.onAdExposed()// 广告曝光回调
                    adapterListener?.onAdImpression() // 广告展示回调
                }

                override fun onAdClick() {
                    AdLog.info(TAG, "onAdClick ")
                    adapterListener?.onAdClicked() // 广告点击回调
                }

                override fun onAdFailed(error: String?) {
                    AdLog.info(TAG, "onAdFailed ")
                    adapterListener?.onAdFailed(
                        MPAdRequestStatus.AdapterAdRequestStatus.AdapterError(
                            "99998 $error"
                        )
                    )
                }
            })
        } else {
            mNativeAd!!.bindEvent(container, clickViews, object :
                IMultiAdObject.ADEventListener {
                override fun onADExposed() {
                    AdLog.info(TAG, "onADExposed ")
                    adapterListener?.onAdExposed()// 广告曝光回调
                    adapterListener?.onAdImpression() // 广告展示回调
                }

                override fun onAdClick() {
                    AdLog.info(TAG, "onAdClick ")
                    adapterListener?.onAdClicked() // 广告点击回调
                }

                override fun onAdFailed(error: String?) {
                    AdLog.info(TAG, "onAdFailed ")
                    adapterListener?.onAdFailed(
                        MPAdRequestStatus.AdapterAdRequestStatus.AdapterError(
                            "99998 $error"
                        )
                    )
                }
            })
        }


    }

    /**
     * The SDK receives secECPM as the win price argument; winPrice is not passed on.
     */
    override fun notifyWinPrice(winPrice: Int, secECPM: Int) {
        if (isLoadSuccess) {
            mNativeAd?.winNotice(secECPM)
        }
    }

    /**
     * Sent only after a successful load and when secECPM is known. Empty strings fill the SDK's
     * two remaining arguments.
     */
    override fun notifyWinLoss(winPrice: Int, secECPM: Int?) {
        if (isLoadSuccess && secECPM != null) {
            mNativeAd?.lossNotice(
                secECPM, "","")
        }
    }

    /**
     * The SDK object is destroyed before its reference is dropped. The media view cache is cleared
     * so that getMediaView cannot return the old ad's view.
     */
    override fun destroy() {
        super.destroy()
        mContext = null
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null
        mNativeAd?.destroy()
        mNativeAd = null
        mMediaView = null
    }

    /**
     * Returns null unless both the context and a loaded ad are present.
     */
    override fun getShakeView(): View? {
        mContext?.let {
            mNativeAd?.let {
               return  it.getTwistView(mContext!!)
            }
        }
        return null
    }

}
