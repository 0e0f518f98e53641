/*
 * Keeps the app's ad settings in one process-wide object by copying values out of
 * DynamicConfigManager's current config, so callers read flat fields instead of the nested config.
 * The init block and reloadConfig copy from the appIn section. initMustAdConfig overwrites the
 * same fields from the mustAdConfig section, so whichever of the two ran last decides what is in
 * effect. showShortPlayInterstitial counts episodes and loads an interstitial once an episode
 * count and a time gap are both met. The private listener then resets the counter and records the
 * close time, which closes that loop.
 */
package com.lanmelor

import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.core.ad.WZAdError
import com.hz.wzsdk.core.ad.WzAdInfo
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig

/**
 * 广告配置中隔离保存广告展示次数等
 */
object AdConfigHolder {

    /**
     * Fields with no initializer here are first set in the init block. All of them end up null or
     * zero when the config or its appIn section is missing.
     */
    var pageConfig: NewDynamicConfig.AppInPage?
    var activityAdConfig: NewDynamicConfig.ActivityAdConfig? = null
    var closePopChap: NewDynamicConfig.ClosePopChap? = null
    var rewardRangeValue: NewDynamicConfig.ReawrdRangeValue? = null
    var timerAd: NewDynamicConfig.AppInTimer?
    var watchSetsOfRewardVideo: Int = 0                          //累播视频总次数
    var prerollAdConfig: NewDynamicConfig.PatchAdConfig?
    var drawVideoConfig: NewDynamicConfig.DrawVideoConfig?
    var adTablePlaque: Int
    var adJiliincp: Int
    var shortPlayScreenInsertion: NewDynamicConfig.GuaranteedChapConfig?
    var videoWatchUnlockEpisodes: Int
    var globalAdCooldown: Long

    var fullscreenAdCount: Int = 0
    /**
     * Grows on every showShortPlayInterstitial call and returns to 0 only when an interstitial
     * closes, so failed loads leave it climbing.
     */
    private var videoCount = 0                                       //短剧插屏累计播放集数
    /**
     * Starting at 0 makes the elapsed-time check pass at once, so only the episode count gates the
     * first interstitial.
     */
    private var lastShowTime = 0L                                  //短剧插屏广告按照N集数时，此值做为免广时长限制的判定条件
    /**
     * Only initMustAdConfig sets this, and nothing here sets it back to false, not even
     * reloadConfig.
     */
    var mustAdMode = false

    /**
     * 番剧内广告间隔用
     * 多少集播放视频数
     */
    var adIntervalNum = 20

    /**
     * Runs on first access to the object; if the config is not loaded by then, the fields keep
     * these defaults until reloadConfig or initMustAdConfig runs.
     */
    init {
        // The fallback matches the field's initial 20, so a missing page section or intervalNum
        // leaves it at 20.
        adIntervalNum = DynamicConfigManager.getInstance().getConfig()?.appIn?.page?.intervalNum ?: 20
        pageConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.page
        activityAdConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.event_advertising_configuration
        closePopChap = DynamicConfigManager.getInstance().getConfig()?.appIn?.closePopChap
        rewardRangeValue = DynamicConfigManager.getInstance().getConfig()?.appIn?.rewerdVideoAfterInterstitialIntervalNum
        timerAd = DynamicConfigManager.getInstance().getConfig()?.appIn?.timerAd
        drawVideoConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.drawVideoConfig
        prerollAdConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.prerollAdConfig
        adTablePlaque = DynamicConfigManager.getInstance().getConfig()?.appIn?.adtableplaque ?: 0
        adJiliincp = DynamicConfigManager.getInstance().getConfig()?.appIn?.adjiliincp ?: 0
        shortPlayScreenInsertion = DynamicConfigManager.getInstance().getConfig()?.appIn?.shortplayscreeninsertion
        videoWatchUnlockEpisodes = DynamicConfigManager.getInstance().getConfig()?.appIn?.video?.videoWatchUnlockEpisodes ?: 0
        globalAdCooldown = DynamicConfigManager.getInstance().getConfig()?.appIn?.globalAdCooldown ?: 0L
    }


    /**
     * Counts one episode per call, even when the feature is off or shortPlayScreenInsertion is
     * null.
     */
    fun showShortPlayInterstitial(adPlaceId: String, activity: AppCompatActivity) {

        videoCount += 1
        shortPlayScreenInsertion?.let { it ->
            AdLogger.logDebug("[短剧弹插屏]", "是否要展示插屏: ${it.isShowjcnSetsTablePlaque}")
            // Only the value 1 turns the check on; any other value skips it while the count keeps
            // growing.
            if (it.isShowjcnSetsTablePlaque == 1) {
                AdLogger.logDebug("[短剧弹插屏]", "videoCount: $videoCount, 配置的间隔数: ${it.nSetsTablePlaque}")
                AdLogger.logDebug("[短剧弹插屏]", "过去时间: ${System.currentTimeMillis() - lastShowTime}, 配置的间隔时间: ${it.showintervaltime}")

                // Example: with nSetsTablePlaque 3 and showintervaltime 60000, calls 1 and 2 do
                // nothing, and call 3 loads only if at least 60000 ms have passed since the last
                // close. Loading does not reset the count, so every later call loads again until
                // an ad closes.
                if (videoCount >= it.nSetsTablePlaque && (System.currentTimeMillis() - lastShowTime >= it.showintervaltime)) {
                    AdLoader4.loadInterstitialAd(activity, adPlaceId, InterstitialAdListener())
                }
            }
        }
    }

    /**
     * Reads the appIn section again but leaves mustAdMode, videoCount and lastShowTime untouched.
     */
    fun reloadConfig() {
        adIntervalNum = DynamicConfigManager.getInstance().getConfig()?.appIn?.page?.intervalNum ?: 20
        activityAdConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.event_advertising_configuration
        closePopChap = DynamicConfigManager.getInstance().getConfig()?.appIn?.closePopChap
        rewardRangeValue = DynamicConfigManager.getInstance().getConfig()?.appIn?.rewerdVideoAfterInterstitialIntervalNum
        timerAd = DynamicConfigManager.getInstance().getConfig()?.appIn?.timerAd
        pageConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.page
        prerollAdConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.prerollAdConfig
        drawVideoConfig = DynamicConfigManager.getInstance().getConfig()?.appIn?.drawVideoConfig
        adTablePlaque = DynamicConfigManager.getInstance().getConfig()?.appIn?.adtableplaque ?: 0
        adJiliincp = DynamicConfigManager.getInstance().getConfig()?.appIn?.adjiliincp ?: 0
        shortPlayScreenInsertion = DynamicConfigManager.getInstance().getConfig()?.appIn?.shortplayscreeninsertion
        videoWatchUnlockEpisodes = DynamicConfigManager.getInstance().getConfig()?.appIn?.video?.videoWatchUnlockEpisodes ?: 0
        globalAdCooldown = DynamicConfigManager.getInstance().getConfig()?.appIn?.globalAdCooldown ?: 0L
    }

    /**
     * 初始化必看广告配置
     */
    fun initMustAdConfig() {
        // Marks the mode, then replaces every copied setting with its mustAdConfig counterpart.
        mustAdMode = true
        adIntervalNum = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.page?.intervalNum ?: 20
        activityAdConfig = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.event_advertising_configuration
        closePopChap = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.closePopChap
        rewardRangeValue = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.rewerdVideoAfterInterstitialIntervalNum
        timerAd = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.timerAd
        pageConfig = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.page
        prerollAdConfig = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.prerollAdConfig
        drawVideoConfig = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.drawVideoConfig
        adTablePlaque = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.adtableplaque ?: 0
        adJiliincp = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.adjiliincp ?: 0
        shortPlayScreenInsertion = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.shortplayscreeninsertion
        // Read directly from mustAdConfig, not from a nested video section as the appIn path does.
        videoWatchUnlockEpisodes = DynamicConfigManager.getInstance().getConfig()?.mustAdConfig?.videoWatchUnlockEpisodes ?: 0
        // The cooldown is forced to zero here whatever the config holds.
        globalAdCooldown = 0
    }

    /**
     * Reads appIn live and ignores mustAdMode and the cached globalAdCooldown, so it can return a
     * nonzero value while globalAdCooldown is 0.
     */
    fun getGlobalAdCooldownFromConfig():Long{
        return DynamicConfigManager.getInstance().getConfig()?.appIn?.globalAdCooldown?:0L
    }

    /**
     * Only onAdClose acts; the other callbacks are left empty on purpose.
     */
    private class InterstitialAdListener : AdCallback3 {
        override fun onAdLoaded() {}
        override fun onAdReceived(adInfo: WzAdInfo?) {}
        override fun onAdShow() {}
        override fun onAdProgress(progress: Long) {}
        override fun onAdClose(d: Long) {
            // Recording the time and resetting the count together means the next interstitial
            // needs both a fresh run of episodes and the full interval.
            lastShowTime = System.currentTimeMillis()
            videoCount = 0
        }
        override fun onAdFailed(error: WZAdError?) {}
        override fun onAdShowFailed(error: WZAdError?) {}
        override fun onAdClicked() {}
        override fun onAdComplete() {}
    }


}
