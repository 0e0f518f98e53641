/*
 * Wraps a NativeAdController in a public native ad object. Construction and load() follow the same
 * guarded setup: the SDK must report initialized and the ad unit id must be non-empty before the
 * controller is given the id, context and callback relay. Once loaded, callers read the native
 * data, eCPM and views, register their click areas and control video playback. Every one of these
 * calls goes straight to the controller. Controller events reach the listener from setAdListener
 * through NativeCallbacks, which reads that field each time an event arrives.
 */
package com.cylelin.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanmelor.DownloadDialogClickListener
import com.lanmelor.Logger4
import com.lanmelor.NativeAdController
import com.cylelin.ads.listeners.MPNativeAdListener
import com.cylelin.base.PrimaryInitManager

class MPNativeAd(
    context: Context,
    adUnitId: String,
    mAdSize: AdSize,
) {

    /**
     * Null until setAdListener is called; every event arriving before then is dropped by the safe
     * calls in NativeCallbacks.
     */
    private var nativeAdListener: MPNativeAdListener? = null
    private var context: Context = context
    private var adUnitId: String = adUnitId
    private val adSize: AdSize = mAdSize
    private var nativeLoader: NativeAdController = NativeAdController()
    private var callbacks: NativeCallbacks

    init {
        // Built before requestLoad below, which passes it to the controller.
        this.callbacks = NativeCallbacks(this)
        // Without SDK init only a log line is written; load() later retries the setup.
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger4.log(
                "[CyleLin]",
                "Please initialize the SDK before creating MPNative ad !"
            )
        } else {
            Logger4.log("[CyleLin]", "creating MPNative ad with id $adUnitId")
            requestLoad()
        }
    }

    /**
     * Returns true only after the controller was given the id, context and callbacks; an empty ad
     * unit id logs a message and returns false.
     */
    private fun requestLoad(): Boolean {
        if (adUnitId.isNotEmpty()) {
            val context: Context? = this.context
            if (context == null) {
                Logger4.log(
                    "[CyleLin]",
                    "MPNative context is null ,please correct it."
                )
                return false
            }
            nativeLoader.initialize(this.adUnitId, context, callbacks)
            return true
        } else {
            Logger4.log(
                "[CyleLin]",
                "MPNative placement id is invalid ,please correct it."
            )
        }
        return false
    }

    /**
     * 获取广告eCPM
     */
    fun getEcpm(): Int {
        return nativeLoader.getEcpm()
    }

    /**
     * 获取广告数据，
     */
    fun getAdNativeData(): MPNativeData? {
        // Nullable; the value comes straight from the controller, with no load check here.
        return nativeLoader.getNativeData()
    }

    /**
     * 注册广告点击区域
     */
    fun registerNativeView(
        adView: ViewGroup?,
        clickViews: List<View?>,
        optionalClickViews: List<View?>?,
    ) {
        // All three overloads first hand clickViews and optionalClickViews to adUnitConfig when it
        // exists. These steps are skipped if setup never ran, but the controller registration
        // still happens.
        nativeLoader.adUnitConfig?.onDownloadStateChanged(clickViews)
        nativeLoader.adUnitConfig?.setShakeViews(optionalClickViews)
        nativeLoader.registerNativeView(adView, clickViews, optionalClickViews)
    }

    /**
     * Same as the overload above, but also passes dislikeClickViews on to the controller.
     */
    fun registerNativeView(
        adView: ViewGroup?,
        clickViews: List<View?>,
        optionalClickViews: List<View?>?,
        dislikeClickViews: List<View?>?,
    ) {
        nativeLoader.adUnitConfig?.onDownloadStateChanged(clickViews)
        nativeLoader.adUnitConfig?.setShakeViews(optionalClickViews)
        nativeLoader.registerNativeView(adView, clickViews, optionalClickViews, dislikeClickViews)
    }

    /**
     * 注册广告点击区域，不传入广告容器
     */
    fun registerNativeView(
        clickViews: List<View>,
        optionalClickViews: List<View?>?,
    ) {
        nativeLoader.adUnitConfig?.onDownloadStateChanged(clickViews)
        nativeLoader.adUnitConfig?.setShakeViews(optionalClickViews)
        // A null container is passed, so the controller registers only the given views.
        nativeLoader.registerNativeView(null, clickViews, optionalClickViews)
    }

    /**
     * 获取下载弹窗点击监听
     */
    fun getOnDownloadDialogClickListener(): DownloadDialogClickListener? {
        // The listener comes from the controller's getAdContainer, not from a separate field.
        return nativeLoader.getAdContainer()
    }

    /**
     * 监控内嵌广告的暂停和启动
     */
    fun resume() {
        // Both resume and pause forward to controller methods whose names differ from these public
        // ones.
        nativeLoader.onListenerCleared()
    }

    fun pause() {
        nativeLoader.onAdUnitChanged()
    }

    fun setAdListener(listener: MPNativeAdListener) {
        nativeAdListener = listener
    }

    /**
     * 停止视频播放
     */
    fun stopVideo() {
        // Forwards to the controller's onAdShown rather than to a method named for stopping video.
        nativeLoader.onAdShown()
    }

    /**
     * 开始视频播放
     */
    fun startVideo() {
        nativeLoader.startVideo()
    }

    /**
     * 暂停视频播放
     */
    fun pauseVideo() {
        nativeLoader.pauseVideo()
    }

    /**
     * 获取模板广告摇一摇view
     */
    fun getShakeView(): View? {
        return nativeLoader.getLoaderView()
    }

    /**
     * 获取媒体视图
     */
    fun getMediaView(): View? {
        return nativeLoader.getAdView()
    }

    /**
     * 请求加载广告数据
     */
    fun load() {
        // A non-null adUnitConfig means setup already ran; otherwise requestLoad is retried first.
        // For example, an ad created before SDK init gets configured here, and if that setup still
        // fails, only a log message is written.
        if (nativeLoader.adUnitConfig != null || requestLoad()) {
            nativeLoader.load(adSize)
        } else {
            Logger4.log(
                "[CyleLin]",
                "Please check the configuration when creating MPNative ad."
            )
        }
    }

    /**
     * 销毁广告
     */
    fun destroy() {
        nativeLoader.destroy()
    }

    // native ad callbacks
    class NativeCallbacks(nativeAdRef: MPNativeAd) : MPNativeAdListener() {
        /**
         * The overrides below forward to the ad passed with each event, not to this stored
         * reference.
         */
        var nativeAdRef: MPNativeAd = nativeAdRef

        override fun onAdLoadSucceeded(ad: MPNativeAd) {
            ad.nativeAdListener?.onAdLoadSucceeded(ad)
        }

        override fun onAdLoadFailed(ad: MPNativeAd, status: MPAdRequestStatus) {
            ad.nativeAdListener?.onAdLoadFailed(ad, status)
        }

        override fun onAdClicked(ad: MPNativeAd, params: HashMap<String, Any>) {
            ad.nativeAdListener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPNativeAd) {
            ad.nativeAdListener?.onAdImpression(ad)
        }

        override fun onAdDisplayed(ad: MPNativeAd) {
            ad.nativeAdListener?.onAdDisplayed(ad)
        }

        override fun onAdDismissed(ad: MPNativeAd) {
            ad.nativeAdListener?.onAdDismissed(ad)
        }

        override fun onAdDisplayFailed(ad: MPNativeAd) {
            ad.nativeAdListener?.onAdDisplayFailed(ad)
        }

        /**
         * The native relay adds the two video events on top of the load, click, impression and
         * display events shared with the interstitial relay.
         */
        override fun onVideoStart(ad: MPNativeAd) {
            ad.nativeAdListener?.onVideoStart(ad)
        }

        override fun onVideoCompleted(ad: MPNativeAd) {
            ad.nativeAdListener?.onVideoCompleted(ad)
        }
    }
}
