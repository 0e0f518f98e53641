/*
 * Wraps a banner ad in a RelativeLayout that hands setup, loading, sizing and teardown to a
 * BannerAdManager. The constructor configures the manager only if the SDK is already initialized.
 * Otherwise load() retries that setup before loading. The ad size comes from setBannerSize (dp in,
 * pixel layout params out) or, on attach, from the view's layout params, with a one-shot layout
 * observer if they are not yet positive. Manager events return through BannerListener, which
 * relays them to the publisher listener.
 */
package com.cylelin.ads

import android.content.Context
import android.os.Build
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.lanmelor.AdType
import com.lanmelor.DebugLogger
import com.lanmelor.DpUtils
import com.lanmelor.Logger
import com.lanmelor.RequiresSdk
import com.cylelin.ads.listeners.MPBannerAdListener
import com.cylelin.base.BannerAdManager
import com.cylelin.base.PrimaryInitManager
import com.cylelin.common.core.crash.CrashManager
import java.lang.ref.WeakReference

class MPBannerAd(context: Context, adUnitId: String) : RelativeLayout(context) {

    @JvmField
    val mTAG: String = MPBannerAd::class.java.simpleName

    /**
     * Because this is lateinit, load() and getAdSize() throw UninitializedPropertyAccessException
     * until setBannerSize or an attach-time layout-params read assigns it.
     */
    lateinit var mAdSize: AdSize
    var mAdManager : BannerAdManager = BannerAdManager(WeakReference(this))
    /**
     * Built from mAdManager, so it must stay declared after it; it holds both the ad and the
     * manager only weakly.
     */
    var mBannerListener = BannerListener(WeakReference(this), WeakReference(mAdManager))
    var mPubListener: MPBannerAdListener? = null
    var mContext: Context? = null
    var mAdUnitId : String? = null

    private val hasValidSize : Boolean
        get() {
            // True only when both dimensions are positive pixels. Missing layout params count as
            // 0, and the negative MATCH_PARENT and WRAP_CONTENT constants also fail.
            return layoutParams?.height?:0 > 0 && layoutParams?.width?:0 > 0
        }

    init {
        // If this branch is taken, mContext and mAdUnitId stay null, so a later load() fails
        // setup: the empty-id check is false for null, and then the null-context check returns
        // false.
        if (!PrimaryInitManager.instance.isInitialized()) {
            Logger.e("[CyleLin]", "Please initialize the SDK before creating ${AdType.Banner.displayName()} ad !")
        } else {
            Logger.e("[CyleLin]", "creating ${AdType.Banner.displayName()} ad with id $adUnitId")
            mContext = context
            mAdUnitId = adUnitId
            initializeAdManager()
        }
    }

    private fun initializeAdManager() : Boolean {
        if (mAdUnitId?.isEmpty() == true) {
            Logger.e("[CyleLin]", "${AdType.Banner.displayName()} placement id is invalid ,please correct it.")
            return false
        }

        if (mContext == null) {
            Logger.e("[CyleLin]", "${AdType.Banner.displayName()} context is null ,please correct it.")
            return false
        }

        // mAdUnitId is non-null here because init sets it together with mContext, which was just
        // checked.
        mAdManager.initialize(mAdUnitId!!, mContext!!, mBannerListener)
        return true
    }

    private fun setSizeFromLayoutParams() {
        if (layoutParams != null) {
            // This runs even when the params are not yet valid, so mAdSize may briefly hold
            // non-positive values until the layout observer overwrites it.
            mAdSize = AdSize(DpUtils.pxToDp(layoutParams.width), DpUtils.pxToDp(layoutParams.height))
        }
    }

    @RequiresSdk(Build.VERSION_CODES.JELLY_BEAN)
    private fun setupBannerSizeObserver() {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (hasValidSize) {
                        setSizeFromLayoutParams()
                        // Unregisters after the first pass with a valid size, so the size is read
                        // only once.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } catch (ex: Exception) {
                    DebugLogger.e(mTAG, "InMeBanner.onGlobalLayout() handler threw unexpected error", ex)
                    CrashManager.reportCrash(mTAG, "setupBannerSizeObserver", ex)
                }
            }
        })
    }

    fun destroy() {
        mAdManager.destroy()
    }

    fun load() {
        //如果没有初始化，先进行初始化.
        val ready = mAdManager.adUnitConfig != null || initializeAdManager()
        //如果初始化成功则开始加载广告
        if (ready) {
            mAdManager.loadAd(mAdSize)
        } else {
            Logger.e("[CyleLin]", "Please check the configuration when creating InMeBanner ad.")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setSizeFromLayoutParams()
        if (!hasValidSize) {
            setupBannerSizeObserver()
        }
        mAdManager.fetchTimeoutMs()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAdManager.onCancel()
    }

    fun getAdSize(): AdSize {
        return mAdSize
    }

    fun getEcpm():Int {
        return mAdManager.getEcpm();
    }

    fun setAdListener(adListener: MPBannerAdListener) {
        mPubListener = adListener
    }

    fun  setBannerSize(adSize: AdSize) {
        mAdSize = adSize
        // For example, AdSize(320, 50) sets layout params of dpToPx(320) by dpToPx(50) pixels. A
        // zero or negative dimension still stores the size but leaves the layout params unchanged.
        if (mAdSize.width > 0 && mAdSize.height > 0) {
            layoutParams = RelativeLayout.LayoutParams(DpUtils.dpToPx(mAdSize.width), DpUtils.dpToPx(mAdSize.height))
        }
    }

    class BannerListener(var bannerAdRef : WeakReference<MPBannerAd>, var adManager : WeakReference<BannerAdManager>) : MPBannerAdListener() {

        override fun onAdClicked(ad: MPBannerAd, params: HashMap<String, Any>) {
            ad.mPubListener?.onAdClicked(ad, params)
        }

        override fun onAdImpression(ad: MPBannerAd) {
            ad.mPubListener?.onAdImpression(ad)
        }

        override fun onAdExpanded(ad: MPBannerAd) {
            ad.mPubListener?.onAdExpanded(ad)
        }

        override fun onAdCollapsed(ad: MPBannerAd) {
            ad.mPubListener?.onAdCollapsed(ad)
        }

        override fun onAdLoadSucceeded(ad: MPBannerAd) {
            // The manager, if still reachable, learns of success before the publisher. Like every
            // callback here, it forwards to mPubListener only when one is set.
            adManager.get()?.onLoadSucceeded()
            ad.mPubListener?.onAdLoadSucceeded(ad)
        }

        override fun onAdLoadFailed(ad: MPBannerAd, status: MPAdRequestStatus) {
            ad.mPubListener?.onAdLoadFailed(ad, status)
        }
    }

    enum class AnimationType {
        ANIMATION_OFF,
        SLIDE_FROM_LEFT,
        SLIDE_FROM_RIGHT,
        FLIP
    }

}
