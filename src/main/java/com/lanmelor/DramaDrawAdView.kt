/*
 * Supplies a custom page view to the IDJXCustomView host, which it fills with a draw video ad
 * shown by QuickManager. The host hands over its listener through notifyListener and builds each
 * page through bindHolder, which inflates the layout, stores its ad container and starts the ad.
 * When the ad closes or fails with onAdError, the listener is asked to delete this page. onDestroy
 * releases the last stored container through QuickManager.
 */
package com.lanmelor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.IDJXCustomView
import com.hz.drama.R
import com.hz.wzsdk.core.ad.WZAdError
import com.hz.wzsdk.core.ad.WzAdInfo
import com.hz.wzsdk.core.bll.quick.QuickManager

class DramaDrawAdView(val activity: Activity, val adLocation: String = "") : IDJXCustomView {

    /**
     * Replaced on every bindHolder call and null until the first one, so showDrawVideo and
     * onDestroy do nothing before a bind.
     */
    private var adContainer: ViewGroup? = null
    private val TAG = "DramaDrawAdView"
    /**
     * While notifyListener has not run, close and error callbacks have nobody to tell and are
     * dropped.
     */
    private var delegateListener: IDJXCustomView.IDJXNotifyListener? = null

    override fun bindHolder(position: Int, reusedViewType: Int): View? {
        AdLogger.logDebug(TAG, "DramaDrawAdView bindHolder $position")
        // Inflated with no parent, so the host attaches the returned view itself; each bind makes
        // a fresh view.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_draw_ad, null)
        adContainer = view?.findViewById(R.id.adLayout)
        showDrawVideo()
        return view
    }

    fun showDrawVideo() {
        val mContainer = adContainer
        if (mContainer != null) {
            // Only onAdClosed and onAdError reach the host; onAdFail and the other callbacks do
            // nothing.
            QuickManager.INSTANCE.showDrawVideo(activity,mContainer,adLocation,object: AdCallback3 {
                override fun onAdLoaded() {
                }

                override fun onAdClicked() {
                }

                override fun onAdShow() {
                }

                override fun onAdClosed(playTime: Long) {
                    delegateListener?.notifyDelete()
                }

                override fun onVideoComplete(latestPlayTime: Long) {
                }

                override fun onAdFail(adError: WZAdError?) {
                }

                override fun onAdSkip() {
                }

                override fun onAdError(adError: WZAdError?) {
                    delegateListener?.notifyDelete()
                }

                override fun onAdInfo(adInfo: WzAdInfo?) {
                }
            })
        }
    }

    override fun createHolder(position: Int, reusedViewType: Int) {
        AdLogger.logDebug(TAG, "DramaDrawAdView createHolder $position")
    }

    override fun selectHolder(position: Int, reusedViewType: Int) {
        AdLogger.logDebug(TAG, "DramaDrawAdView selectHolder $position")
    }

    override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
        delegateListener = listener
    }

    override fun onDestroy() {
        AdLogger.logDebug(TAG, "DramaDrawAdView onDestroy")
        val mContainer = adContainer
        if (mContainer != null) {
            QuickManager.INSTANCE.destroyInfoFlow(mContainer)
        }
    }
}
