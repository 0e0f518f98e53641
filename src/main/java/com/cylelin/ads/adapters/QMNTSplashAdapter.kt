/*
 * Loads one native ad through the AiClkAdManager SDK and shows it as a splash screen with a
 * countdown skip view. load checks that the context is an Activity, reads the placement id from
 * adInfo.note, stores the listener and calls createInFeedAd, whose callback keeps the ad object
 * and reports success. showSplashAdView builds the view, sizes an optional bottom click strip,
 * loads the image and logo, binds click and close views through registerNativeView, adds the
 * countdown view and starts the timer. Timer expiry and the close and countdown clicks all report
 * onAdDismissed; destroy cancels the timer and releases the ad.
 */
package com.cylelin.ads.adapters

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanmelor.AdapterConfig
import com.lanmelor.AdapterLoadListener
import com.lanmelor.AdViewConfiguration
import com.lanmelor.BaseAdAdapter
import com.lanmelor.DensityUtils
import com.lanmelor.LintSuppress
import com.lanmelor.Logger
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.base.R
import com.cylelin.common.core.crash.CrashManager
import com.cylelin.common.doodle.ImageLoader
import com.cylelin.utils.RadiusTextView
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject
import com.qumeng.advlib.core.IMultiAdRequest
import org.json.JSONObject

class QMNTSplashAdapter : BaseAdAdapter() {

    private val TAG: String = QMNTSplashAdapter::class.java.simpleName
    private var mContext: Activity? = null
    private var adRequest: IMultiAdRequest? = null
    private var adRequestParam: AdRequestParam? = null
    private var mNativeAd: IMultiAdObject? = null
    /**
     * Set only when onADLoaded receives a non-null ad and cleared in destroy; it gates the win and
     * loss notices.
     */
    private var isLoadSuccess = false
    private var mCountDownTimer: CountDownTimer? = null
    private var mCountTimerView: RadiusTextView? = null
    private var mAdViewWidth = 0
    private var mAdViewHeight = 0

    init {
        // Built once in init from mTotalTime, ticking every 1000 ms; closeTimer nulls this field,
        // so after destroy the later start() call does nothing.
        mCountDownTimer = object : CountDownTimer(mTotalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The countdown view exists only after showSplashAdView has created it, so ticks
                // without it update nothing.
                if (mCountTimerView != null) {
                    mCountTimerView!!.setCountdown(millisUntilFinished)
                }
            }

            override fun onFinish() {
                adapterListener?.onAdDismissed()
                cancel()
            }
        }
    }

    /**
     * 移除定时器
     */
    private fun closeTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    private fun createInFeedAd(tripartitePlatformPlacementId: String) {
        // The load listener is attached before build(), so every result of this request arrives
        // through the two callbacks below.
        adRequestParam = AdRequestParam.Builder().adslotID(tripartitePlatformPlacementId).adType(3).adLoadListener(object : AdRequestParam.ADLoadListener {

            override fun onADLoaded(adObject: IMultiAdObject?) {
                Logger.info(TAG, "onADLoaded ")
                // A null ad returns without calling the listener, so the caller hears neither
                // success nor failure.
                if (adObject == null) {
                    return
                }
                Logger.info(TAG, "onADLoaded  ad  is not null")
                mNativeAd = adObject
                isLoadSuccess = true
                adapterListener?.onAdLoaded()
            }

            override fun onAdFailed(message: String?) {
                Logger.info(TAG, "onAdFailed  error: $message")
                adapterListener?.onAdRequestFailed(MPAdRequestStatus.AdapterAdRequestStatus.AdapterError("Ad load failed. ${message}."))
            }
        }).build()
        // A new request object is created for each load and fired with the parameters built above.
        adRequest = AiClkAdManager.getInstance().createAdRequest()
        adRequest?.invokeADV(adRequestParam)
    }

    /**
     * 注册nativeView
     */
    private fun registerNativeView(
        adContainer: ViewGroup?,
        normalSize: ViewGroup?,
        clickViews: List<View?>?,
        creativeViews: List<View?>?
    ) {
        // Any missing precondition returns silently; a null adContainer passes this check, the
        // container calls below are then skipped, and bindEvent still receives null.
        if (mContext == null || mNativeAd == null || normalSize == null || clickViews == null) return

        adContainer?.removeAllViews()
        adContainer?.addView(normalSize)
        // The caller passes its close views here; clicking one clears the container, stops the
        // countdown and reports dismissal.
        creativeViews?.forEach { it ->
            it?.let {
                it.setOnClickListener {
                    adContainer?.removeAllViews()
                    mCountDownTimer?.cancel()
                    adapterListener?.onAdDismissed()
                }
            }
        }
        val creativeList = mutableListOf<View>()
        creativeList.add(normalSize)

        // clickViews become the ad's clickable views; one exposure event reports both onAdExposed
        // and onAdImpression.
        mNativeAd!!.bindEvent(adContainer, clickViews, object : IMultiAdObject.ADEventListener {
            override fun onAdFailed(message: String?) {
                Logger.info(TAG, "onAdFailed ")
                adapterListener?.onAdFailed()
            }

            override fun onADExposed() {
                Logger.info(TAG, "onADExposed ")
                adapterListener?.onAdExposed()
                adapterListener?.onAdImpression()
            }

            override fun onAdClick() {
                Logger.info(TAG, "onAdClick ")
                adapterListener?.onAdClicked()
            }
        })

    }

    override fun notifyWinPrice(price: Int, winPrice: Int) {
        // Only the winning price goes to the ad, and only after a successful load.
        if (isLoadSuccess) {
            mNativeAd?.winNotice(winPrice)
        }
    }

    override fun notifyWinLoss(price: Int, lossReason: Int?) {
        // A loss notice needs a reason, so a null reason sends nothing.
        if (isLoadSuccess && lossReason != null) {
            mNativeAd?.lossNotice(lossReason, "", "")
        }
    }

    /**
     * Stops the timer first so no later onFinish reports dismissal, then drops references and
     * destroys the ad object.
     */
    override fun destroy() {
        super.destroy()
        closeTimer()
        mContext = null
        isLoadSuccess = false
        adRequest = null
        adRequestParam = null
        mNativeAd?.destroy()
        mNativeAd = null
    }

    @LintSuppress("MissingInflatedId")
    override fun showSplashAdView(adViewConfiguration: AdViewConfiguration) {
        try {
            // Without a loaded ad the show fails at once instead of drawing an empty view.
            if (mNativeAd == null) {
                adapterListener?.onAdFailed()
                return
            }
            val container: ViewGroup? = adViewConfiguration.adContainer
            if (container == null) return

            // The container's measured height is passed on, so a container not yet measured gives
            // 0.
            val view = createNativeAdView(adViewConfiguration.context, container.measuredHeight)
            val containerView: ViewGroup = view.findViewById(R.id.rootView)!!
            val mPhoto: ImageView = view.findViewById(R.id.iv_img_main)!!
            val mIcon: ImageView = view.findViewById(R.id.iv_img_logo)!!
            val mClickBottomView: View = view.findViewById(R.id.fl_btn_area)!!
            val mClickView: View = view.findViewById(R.id.ll_btn_lin)!!

            // Values from 1 to 99 are a percentage of screen height for the bottom strip: a screen
            // of 2000 px at 20 gives 400 px. At 100 or more the whole root view is clickable
            // instead, and at 0 or below the strip is hidden.
            if (clickAreaExpansion > 0 && clickAreaExpansion < 100) {
                // The screen height is looked up once and kept for later shows.
                if (sereenHeight <= 0) {
                    sereenHeight = DensityUtils.getScreenHeight(adViewConfiguration.context)
                }
                mClickBottomView.visibility = View.VISIBLE
                val height =
                    (sereenHeight.toFloat() * (clickAreaExpansion / 100.0f)).toInt()
                mClickBottomView.layoutParams.height = height
                Logger.info(
                    TAG,
                    "showSplashAdView  clickArea: $clickAreaExpansion   clickAreaH: $height"
                )
            }else{
                mClickBottomView.visibility = View.GONE
            }
            // A null list yields no URL, while an empty list makes first() throw, which the catch
            // below reports as onAdFailed.
            val imageUrl: String? = mNativeAd?.imageUrls?.first()
            if (imageUrl?.isNotEmpty() == true) {
                ImageLoader.load(imageUrl).intoImageView(mPhoto)
            }
            val iconUrl: String? = mNativeAd?.qmLogo
            if (iconUrl?.isNotEmpty() == true) {
                ImageLoader.load(mNativeAd?.qmLogo).intoImageView(mIcon)
            }
            // A new countdown view is made for each show; clicking it reports dismissal and stops
            // the timer.
            mCountTimerView = RadiusTextView(adViewConfiguration.context)
            mCountTimerView?.setOnClickListener {
                adapterListener?.onAdDismissed()
                mCountDownTimer?.cancel()
            }
            // These views become the ad's click targets.
            val mCreativeViewList: MutableList<View?> = ArrayList()
            mCreativeViewList.add(mClickBottomView)
            mCreativeViewList.add(mClickView)
            mCreativeViewList.add(mPhoto)
            if (clickAreaExpansion >= 100) {
                mCreativeViewList.add(containerView)
            }
            val mCloseViewList: MutableList<View?> = ArrayList()
            mCloseViewList.add(mCountTimerView!!)
            // The click list is passed as clickViews and the close list as creativeViews.
            registerNativeView(container, containerView, mCreativeViewList, mCloseViewList)
            // Added after registerNativeView because that method clears the container, which would
            // remove the countdown view if it were added first.
            container.addView(mCountTimerView!!.frameLayout)
            // The timer starts last, once every view is in place.
            mCountDownTimer?.start()
        } catch (e: Exception) {
            Logger.error(TAG, "showSplashAdView error ", e)
            adapterListener?.onAdFailed()
        }

    }

    override fun load(adapterConfig: AdapterConfig, listener: AdapterLoadListener) {
        // Only an Activity context is accepted; any other fails the request before anything is
        // stored.
        if (adapterConfig.context !is Activity) {
            listener.onAdRequestFailed(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "The context must be Activity, please check.",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.CUSTOM_MESSAGE
                )
            )
            return
        }
        mContext = adapterConfig.context as Activity
        var width = 0
        var height = 0
        var tripartitePlatformPlacementId: String? = null
        // A missing ad size leaves width or height at 0.
        if (adapterConfig.adSize?.width != null) {
            width = adapterConfig.adSize!!.width
        }
        if (adapterConfig.adSize?.height != null) {
            height = adapterConfig.adSize!!.height
        }
        //适配时传递 placementId 字段
        try {
            // The !! throws when adInfo or note is null; the catch then reports an invalid key
            // format and sends a crash report.
            tripartitePlatformPlacementId = adapterConfig.adInfo?.note!!
            mAdViewWidth =
                DensityUtils.dpToPx(mContext, width)
            mAdViewHeight =
                DensityUtils.dpToPx(mContext, height)
        } catch (e: Exception) {
            listener.onAdRequestFailed(
                MPAdRequestStatus.AdapterAdRequestStatus.InvalidAdapterConfig(
                    "PlacementId",
                    MPAdRequestStatus.AdapterAdRequestStatus.KEYNAMESTATUS.INVALID_KEY_FORMAT
                )
            )
            CrashManager.reportError(
                TAG, "load",
                e,
                JSONObject().put("msg", "config adInfo tripartitePlatformPlacementId error")
                    .toString()
            )
            return
        }
        // The listener is stored only after validation, so earlier failures go straight to the
        // listener argument.
        adapterListener = listener
        createInFeedAd(tripartitePlatformPlacementId)
    }


}
