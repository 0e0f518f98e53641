package com.lanmelor

import com.cylelin.ads.AdSize
import com.cylelin.ads.MPAdRequestStatus
import com.cylelin.ads.MPSplashAd
import com.cylelin.base.AdLogger
import com.cylelin.base.AdManager
import com.cylelin.base.SplashLoadHost
import java.util.HashMap

class SplashAdManager : AdManager<MPSplashAd>(), SplashLoadHost.Listener {
    val adState = AdStatus.AdStatusValue.SHOWN

    /**
     * @description 广告请求失败通知
     */
    override fun onRequestError(errorCode: MPAdRequestStatus) {
        super.onRequestFailed(errorCode)
    }

    override fun createAdFormat(): AdStatus = adState

    override suspend fun prepareRequest(request: AdLoadRequest) {
        AdStatus.statusName(AdStatus.AdStatusValue.SHOWN).toString()?.let {
            AdLogger.log("loadAd", request.tag, it)
        }
    }

    override fun onAdShown2() {
        // Each callback forwards only when nativeRef is set; otherwise the event is dropped.
        val listener = (adListener as MPSplashAd.SplashCallbacks)
        listener.nativeRef?.let {
            listener.onAdDisplayed(it)
        }
    }

    override fun onCancel() {
        AdLogger.log("showAd", adLoader?.adData?.bidPt, AdStatus.statusName(AdStatus.AdStatusValue.SHOWN).toString())
        // Showing is attempted only once the state machine is in STATE_LOADED; before that, a
        // warning is logged and nothing is shown.
        if (stateMachine.currentState != "STATE_LOADED") {
            SdkLogger.log(
                1,
                "[CyleLin]",
                "Ad Load is not complete , please wait until the ad load is successfully loaded"
            )
        } else {
            // The show event must be accepted by the state machine before the loader shows, using
            // the unit's request timeout, which may be null.
            if (stateMachine.test("EVENT_AD_SHOW_CALLED")) {
                (adLoader as SplashLoadHost).show(adUnitConfig?.requestTimeout)
            }
        }
    }

    override fun onLoadStart() {
        SdkLogger.debug("SplashAdManager", " SplashAdManager call initAuctionManager ctx:" + contextRef?.get())
        // No loader is created if the context reference is null or already cleared.
        contextRef?.get()?.let {
            // The loader reports back through this manager as its listener.
            adLoader = SplashLoadHost(it, this)
        }

    }

    override fun release() {
        super.onLoadSuccess()
    }


    override fun onImpression() {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdImpression(it)
            }
        }
    }

    override fun onAdLoaded() {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdLoadSucceeded(it)
            }
        }
    }

    override suspend fun loadAd(size: AdSize?) {
        super.loadAd(size)
    }

    override fun notifyLoadFailed(requestStatus: MPAdRequestStatus) {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdLoadFailed(it, requestStatus)
            }
        }

    }

    /**
     * @description 拉取广告失败
     */
    override fun onFetchError(requestStatus: MPAdRequestStatus) {
        // Only this callback checks for a null listener; the others cast it directly.
        if (adListener != null) {
            (adListener as MPSplashAd.SplashCallbacks).run {
                nativeRef?.let {
                    onAdLoadFailed(it, requestStatus)
                }
            }
        }
    }

    override fun onAdDismissed() {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdDismissed(it)
            }
        }


    }

    override fun onAdClicked(map: HashMap<String, Any>) {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdClicked(it, map)
            }
        }


    }

    override fun onAdDisplayFailed() {
        (adListener as MPSplashAd.SplashCallbacks).run {
            nativeRef?.let {
                onAdDisplayFailed(it)
            }

        }
    }

}
