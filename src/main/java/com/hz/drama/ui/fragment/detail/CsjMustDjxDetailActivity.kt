/*
 * Embeds a short-drama player widget in an activity and gates later episodes behind rewarded-video
 * unlocks, while mixing in patch, draw, info-flow, banner and interstitial ads. onCreate takes the
 * drama from the companion's outerDrama, then runs initView, initData and initListener; initData
 * gives the widget params to the presenter, whose initDjxDetailWidgetResult callback embeds the
 * widget fragment. The widget callbacks in detailConfig update shared counters
 * (videoWatchUnlockSet, currentPlayIndex, videoCount, lastPatchIndex) that the ad checks and
 * report methods read. queryActivityDetailResult stores the join-reward detail and refills the
 * quota, and exitDetail uses that detail to choose which dialog, if any, comes before finish.
 */
package com.hz.drama.ui.fragment.detail

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.DJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.DJXDramaUnlockCallback
import com.bytedance.sdk.djx.interfaces.listener.DJXRequestUnlockCallback
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hz.drama.R
import com.hz.drama.databinding.FragmentDjxDetailBinding
import com.hz.drama.entity.DramaBean
import com.hz.drama.entity.DramaJoinDetailBean
import com.hz.drama.entity.DramaRewardResultBean
import com.hz.drama.entity.VideoDetailData
import com.hz.drama.entity.VideoUnlockData
import com.hz.drama.event.DramaEventReportEnum
import com.hz.drama.ui.dialog.DramaUnlockDialog
import com.hz.drama.widget.TaskProgressObserver
import com.hz.drama.widget.VideoPausedObserver
import com.hz.lib.xutil.XUtil
import com.hz.lib.xutil.app.ActivityUtils
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.common.utils.RxTimerUtils
import com.hz.wzsdk.core.ad.AdConfig
import com.hz.wzsdk.core.ad.WZAdError
import com.hz.wzsdk.core.ad.WzAdInfo
import com.hz.wzsdk.core.bll.AppEventManager
import com.hz.wzsdk.core.bll.login.api.HZWzLogin
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper
import com.hz.wzsdk.core.bll.quick.QuickManager
import com.hz.wzsdk.core.cache.AdPlaceEnum
import com.hz.wzsdk.core.entity.MineInfo
import com.hz.wzsdk.core.ui.base.BaseCoreActivity
import com.lanmelor.DynamicConfigManager
import com.lanmelor.FieldMarker
import com.lanmelor.HzLogger
import com.lanmelor.JoinRewardDialogHelper
import com.lanmelor.LintSuppress
import com.lanmelor.NumberUtils
import com.lanmelor.UserManager
import com.lanmelor.RiskControlManager
import com.lanmelor.AdConfigHolder
import com.lanmelor.AdCallback
import com.lanmelor.DramaDrawAdView
import com.lanmelor.TaskExecutor
import com.lanmelor.ClickUtils
import com.lanmelor.DramaCacheHelper
import com.lanmelor.DramaReportHelper
import com.lanmelor.GoldRewardDialogHelper
import com.lanmelor.ExitDialogHelper
import com.lanmelor.RewardSuccessHelper
import com.lanmelor.DramaDetailPresenter
import com.lanmelor.DramaDetailView
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlin.random.Random

/**
 * Implements DramaDetailView so the presenter can return widget, activity-detail and reward
 * results to this screen.
 */
class CsjMustDjxDetailActivity : BaseCoreActivity(), DramaDetailView {

  internal lateinit var binding: FragmentDjxDetailBinding
  /**
   * One shared holder: reportUnlock and saveUnlockInfo overwrite its unlockEpisodes and unlockType
   * before each report or save.
   */
  internal val unlockData by lazy { VideoUnlockData() }
  /**
   * Only fixedDuration is written here, by reportDramaTime; the other fields it reads are set
   * elsewhere.
   */
  internal val detailData by lazy { VideoDetailData() }
  /**
   * Start of the current episode's watch period in milliseconds; reportDramaTime measures from it,
   * and onVideoPlay and index changes reset it.
   */
  internal var lastVideoPlayTime = System.currentTimeMillis()
  internal val unlockInit by lazy { AtomicBoolean() }
  /**
   * Spacing of draw ad positions, read from the draw video config with 3 as the default given to
   * intOrDefault; resetDrawAdConfig reads it again.
   */
  internal var drawIntervalCount = NumberUtils.intOrDefault(AdConfigHolder.drawVideoConfig?.drawVideoIntervalCount, 3)
  /**
   * Non-cancelable loading dialog shown while a rewarded unlock ad loads; showUnlockLoading and
   * hideUnlockLoading hold and release playback around it.
   */
  private val unlockLoading by lazy {
    Dialog(this@CsjMustDjxDetailActivity, R.style.dl_base_unlockLoading).apply {
      setContentView(R.layout.dialog_video_djx_unlock)
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }
  /**
   * Free-episode quota. onCheckVideoLock treats an episode numbered up to this value as unlocked,
   * so a value of 2 opens episodes 1 and 2 and locks 3. saveUnlockInfo and reportUnlock decrement
   * it by one and stop at 0.
   */
  internal var videoWatchUnlockSet: Int = NumberUtils.intOrDefault(AdConfigHolder.videoWatchUnlockEpisodes, 1)
  /**
   * Passed as the count argument of DJXDramaDetailConfig.obtain together with MODE_SPECIFIC; it is
   * fixed at 0.
   */
  internal val unlockSet: Int by lazy {
    0
  }
  /**
   * Episode count from the launching intent, 0 when absent; it caps the start episode, bounds draw
   * ad positions and marks the last episode.
   */
  internal val totalCount: Int by lazy {
    intent?.getIntExtra(KEY_DRAMA_TOTAL_COUNT, 0) ?: 0
  }

  internal var djxWidget: IDJXWidget? = null
  /**
   * Source id from the intent, -1 when absent; handed to the widget params as a string.
   */
  private val fromGid: Long by lazy {
    intent?.getLongExtra(KEY_FROM_GID, -1) ?: -1
  }
  /**
   * The intent carries seconds; multiplying by 1000 gives the millisecond value passed to
   * currentDuration.
   */
  private val playDuration: Int by lazy {
    (intent?.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) ?: 0) * 1000
  }
  /**
   * Episodes advanced in this session; checkShowPatchAd and addVideoCount use it to space ads.
   */
  private var videoCount = 0
  /**
   * Time the last patch ad closed, the start of the minimum gap before the next one.
   */
  private var lastPatchAdTime: Long = 0
  /**
   * Last pause time, refreshed at most once per second by onVideoPause and cleared on each index
   * change.
   */
  internal var lastVideoPauseTime: Long = 0
  /**
   * Episode numbers at which the join dialog's showVideo starts a rewarded video; empty when there
   * is no preroll config.
   */
  internal var patchPosition: List<Int> = AdConfigHolder.prerollAdConfig?.prerollAdPlacement ?: ArrayList()
  /**
   * Together with lastPatchIndex, identifies the episode and position of the last patch ad so the
   * same pair is not shown twice.
   */
  private var lastPatchPosition: Int = 0
  /**
   * Episode that last showed a patch ad; onVideoPlay skips the patch check for an unlocked episode
   * equal to it.
   */
  internal var lastPatchIndex = 0
  /**
   * Episode whose unlock dialog was last shown; backToLast uses it minus one as the default index.
   */
  internal var currentUnlockIndex: Int = 0
  internal var currentPlayIndex: Int = 0
  internal var currentPlayTotalDuration: Long = 0
  /**
   * Unlock-ad timeout timer, armed by startCatchFail and cancelled by hideUnlockLoading, onAdShown
   * and onAdLoadFailed.
   */
  internal val timer by lazy {
    RxTimerUtils()
  }
  /**
   * Waits 2 seconds after a successful unlock report before scheduling the detail query.
   */
  private val delayTimer by lazy {
    RxTimerUtils()
  }
  /**
   * Delays each activity-detail query by 2 seconds.
   */
  private val delayQueryTimer by lazy {
    RxTimerUtils()
  }
  private var videoPauseObserver: VideoPausedObserver? = null
  /**
   * Last shown rewarded ad; onAdClosed branches on its adType.
   */
  private var showAdInfo: WzAdInfo? = null
  /**
   * Created once by the draw ad provider and replayed with showDrawVideo on later requests.
   */
  internal var drawAdView: DramaDrawAdView? = null
  /**
   * Built lazily on first read of param. The unlock callback runs the confirm dialog and rewarded
   * ad and answers the widget's lock checks from videoWatchUnlockSet; the listener tracks the
   * playing episode and triggers reports and patch ads.
   */
  private val detailConfig by lazy {
    var config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, unlockSet, object :
        DJXDramaUnlockCallback {
        // Recorded when an unlock dialog is shown; onUnlockVideo and the lock-result callbacks use
        // this episode rather than the one they receive.
        private var currentUnlockEpisode = 0
        private var currentUnlockDrama: DJXDrama? = null
        // Each entry decides between the confirm dialog and an immediate jump back through
        // backToLast.
        override fun onUnlockDialogShow(episode: Int, drama: DJXDrama) {
          HzLogger.logInfo("onUnlockDialogShow-------------------$episode")
          currentUnlockEpisode = episode
          currentUnlockDrama = drama
          currentUnlockIndex = episode

          // The dialog appears only while the activity is not finishing, quota remains and the
          // bottom banner is not visible; every other case goes back through backToLast.
          if (!isFinishing && videoWatchUnlockSet > 0 && binding.bannerLayout.visibility != View.VISIBLE) {
            showUnlockConform { unlock ->
              if (unlock) {
                // Saving first decrements the quota before the ad plays. The first lambda handles
                // showUnlockAd's boolean result, the second runs when a shown ad of adType 1 hands
                // over its ecpm.
                saveUnlockInfo(episode, drama)
                showUnlockAd({ success ->
                  if (success) {
                    backToLast()
                  }
                }, {
                  reportUnlock(episode, drama)
                  addVideoCount()
                  resetDrawAdConfig()
                })
              } else {
                backToLast()
              }
            }
          } else {
            backToLast()
          }
        }

        // Acts only once the quota is used up: reports the recorded episode, refreshes the draw
        // provider and moves the widget to that episode on the UI thread.
        override fun onUnlockVideo(episode: Int, success: Boolean, drama: DJXDrama?) {
          if (videoWatchUnlockSet <= 0) {
            //免广剧集播放完了
            reportUnlock(currentUnlockEpisode, currentUnlockDrama ?: return)
            resetDrawAdConfig()
            runOnUiThread {
              djxWidget?.setCurrentDramaIndex(currentUnlockEpisode)
            }
          }
        }

        override fun onCheckVideoLock(episode: Int, resultCallback: DJXRequestUnlockCallback) {
          val shouldUnlock = episode <= videoWatchUnlockSet
          val locked = !shouldUnlock
          HzLogger.logInfo("onCheckVideoLock-------------------$episode--$shouldUnlock = $videoWatchUnlockSet")
          // With exactly one free episode left, the unlock info is saved right away.
          // saveUnlockInfo decrements the quota. The save is skipped when no unlock drama has
          // been recorded yet.
          if (videoWatchUnlockSet == 1) {
            currentUnlockDrama?.let { saveUnlockInfo(episode, it) }
          }
          // Answers with currentUnlockEpisode, not the episode being checked.
          resultCallback.onLockResult(currentUnlockEpisode, locked)
        }

        // Hides the unlock loading and answers the widget. With a quota of 1 and episode 3 the
        // callback gets false; with a quota of 3 and episode 3 it gets true.
        override fun onUnlockVideoUI(
          episode: Int,
          success: Boolean,
          resultCallback: DJXRequestUnlockCallback
        ) {
          hideUnlockLoading()
          HzLogger.logInfo("onUnlockVideoUI-------------------$episode--$success")
          if (videoWatchUnlockSet < episode) {
            resultCallback.onLockResult(currentUnlockEpisode, false)
          } else {
            resultCallback.onLockResult(currentUnlockEpisode, true)
          }
        }
      })
        .listener(object : DJXDramaListener {
          // Resets the watch period start and records episode and duration. An unlocked episode 1
          // is reported as an unlock here because it never passes through the unlock dialog.
          override fun onVideoPlay(episode: Int, drama: DJXDrama?) {
            HzLogger.logInfo("onVideoPlay-------------------$episode")
            lastVideoPlayTime = System.currentTimeMillis()
            currentPlayIndex = episode
            currentPlayTotalDuration = drama?.totalDuration ?: 0L

            if (episode == 1 && drama?.unlock == true) {
              reportUnlock(episode, drama)
              resetDrawAdConfig()
            }
            //展示贴片广告
            if (drama != null) {
              // The patch check runs for a locked episode, or an unlocked one that has not shown a
              // patch ad yet.
              if (!drama.unlock || lastPatchIndex != currentPlayIndex) {
                // postDelayed runs the check on the main thread 300 ms later, after this callback
                // returns.
                binding.fragmentContentDetail.postDelayed({
                  checkShowPatchAd(0)
                }, 300)
              }
            }
          }

          // When the episode differs from currentPlayIndex, the finished episode's time is
          // reported before the start time and index are replaced.
          override fun onVideoIndexChanged(position: Int, drama: DJXDrama) {
            HzLogger.logInfo("onVideoIndexChanged-------------------$position")
            if (drama.index != currentPlayIndex) {
              reportDramaTime()
              lastVideoPlayTime = System.currentTimeMillis()
              currentPlayIndex = drama.index
              currentPlayTotalDuration = drama.totalDuration
            }
            lastVideoPauseTime = 0
            if (drama.index != position) {
              // Moving forward by one episode counts a video: position 2 with drama.index 3 calls
              // addVideoCount, which may show ads.
              if (drama.index - 1 == position) {
                addVideoCount()
              }
              //开始播放新的集数
              if (drama.index == 1 && drama.unlock) {
                reportUnlock(drama.index, drama)
                resetDrawAdConfig()
              }
            }
          }

          // Pauses closer than one second to the stored time keep the earlier timestamp; a pause
          // at 0.4 s after the last one changes nothing.
          override fun onVideoPause(episode: Int, duration: Long) {
            HzLogger.logInfo("onVideoPause-------------------$episode")
            if (System.currentTimeMillis() - lastVideoPauseTime > 1000L) {
              lastVideoPauseTime = System.currentTimeMillis()
            }
          }
        })
        .adListener(null)
        .hideRewardDialog(true)
        .hideLikeButton(true)
        .hideFavorButton(true)
        .hideBottomInfo(true)
        .infiniteScrollEnabled(false).hideBack(false)
      {
        // The lambda given to hideBack leaves through exitDetail, like system back and the
        // episode-index button.
        exitDetail {
          finish()
        }
      }
      // The draw ad provider is only installed when draw video is not disabled and a draw ad id is
      // configured; resetDrawAdConfig later installs one without these checks.
      if (!RiskControlManager.getInstance().isDrawVideoDisabled && !TextUtils.isEmpty(AdConfig.mAdConfigBean.drawID)) {
        config.adCustomProvider(object : IDJXDramaAdCustomProvider {
          // Returns null, so no ad, when draw video is disabled or nothing is cached, and starts a
          // cache load for later. Otherwise it builds the view once, replays it afterwards and
          // forces playback paused; any exception also returns null.
          override fun getDetailAdDrawView(): IDJXCustomView? {
            return try {
              if (RiskControlManager.getInstance().isDrawVideoDisabled) {
                HzLogger.logDebug("DjxPlayDetail", "---------draw视频被禁用")
                return null
              }
              if (!QuickManager.INSTANCE.hasDrawVideoCache()) {
                HzLogger.logDebug("DjxPlayDetail", "---------当前没有draw视频缓存")
                QuickManager.INSTANCE.loadDrawVideo()
                return null
              }
              if (drawAdView == null) {
                drawAdView = DramaDrawAdView(this@CsjMustDjxDetailActivity, AdPlaceEnum.GuaranteedAd.key)
              } else {
                drawAdView?.showDrawVideo()
              }
              VideoPausedObserver.setForcePaused(true)
              drawAdView
            } catch (e: Exception) {
              e.printStackTrace()
              null
            }
          }

          // Every multiple of drawIntervalCount from 1 to totalCount - 1: a totalCount of 10 and
          // an interval of 3 give [3, 6, 9].
          override fun getDetailDrawAdPositions(): List<Int> {
            val list: MutableList<Int> = ArrayList()
            for (i in 0 until totalCount) {
              if (i != 0 && i % drawIntervalCount == 0) {
                list.add(i)
              }
            }
            return list
          }
        })
      }
      config
    }
  /**
   * Set in onCreate from outerDrama; Delegates.notNull throws IllegalStateException on any read
   * before that.
   */
  internal var customDrama by Delegates.notNull<DramaBean>()
    private set
  /**
   * Start episode is currentWatchEpisodes, default 1, capped at totalCount: 12 with totalCount 10
   * starts at 10. Reading this first builds detailConfig.
   */
  private val param by lazy {
    val detailParams = DJXWidgetDramaDetailParams.obtain(
      customDrama.shortPlayId,
      NumberUtils.intOrDefault(customDrama.currentWatchEpisodes, 1).coerceAtMost(totalCount),
      detailConfig
    )
      .currentDuration(playDuration)
      .fromGid(fromGid.toString())
      .from(enterFrom)
    detailParams
  }
  internal var hasReport = false
  /**
   * Latest activity detail from the presenter. While it is null, exitDetail closes directly and
   * the touch block does nothing.
   */
  private var joinDetail: DramaJoinDetailBean? = null
  /**
   * Read by onAdShowFailed to wait until the screen is in the foreground.
   */
  private var isResumed: Boolean = false
  private var unlockDialog: DramaUnlockDialog? = null

  /**
   * Every use goes through ?., so while it is null the loads, queries and reward requests are
   * skipped.
   */
  @field:FieldMarker
  internal var presenter: DramaDetailPresenter? = null

  val layoutId: Int
    get() = R.layout.fragment_djx_detail
  /**
   * commitNowAllowingStateLoss runs the replace at once and does not throw if state is already
   * saved.
   */
  private fun addVideo(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_content_detail, fragment)
      .commitNowAllowingStateLoss()
  }

  /**
   * A null widget is ignored. Otherwise the pause observer is tied to the lifecycle, and a widget
   * without a fragment finishes the activity.
   */
  override fun initDjxDetailWidgetResult(djxWidget: IDJXWidget?) {
    if (djxWidget != null) {
      this.djxWidget = djxWidget
      videoPauseObserver = VideoPausedObserver(this, binding.fragmentContentDetail, djxWidget)
      lifecycle.addObserver(videoPauseObserver!!)
      val fragment = this.djxWidget?.fragment
      if (fragment != null) {
        addVideo(fragment)
      } else {
        finish()
      }
    }
  }

  override fun getUserInfoResult(mineInfo: MineInfo?) {
  }

  override fun initListener() {
    // A click only acts when the view's last recorded click is at least a second old
    val patchGroup: View = binding.patchGroup
    patchGroup.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - ClickUtils.getLastClickTime(patchGroup) >= 1000L) {
        ClickUtils.setLastClickTime(patchGroup, currentTimeMillis)
        QuickManager.INSTANCE.startVideoAd(this, AdPlaceEnum.VideoInfo.key, true, null)
      }
    }
    // A slide on the patch layout becomes a click, so it passes the same one-second gate and opens
    // the video ad.
    binding.patchLayout.setSlideListener {
      binding.patchGroup.performClick()
    }
    val llDramaIndex: View = binding.llDramaIndex
    // The episode-index button leaves through exitDetail under the same one-second gate.
    llDramaIndex.setOnClickListener {
      val currentTimeMillis1 = System.currentTimeMillis()
      if (currentTimeMillis1 - ClickUtils.getLastClickTime(llDramaIndex) >= 1000L) {
        ClickUtils.setLastClickTime(llDramaIndex, currentTimeMillis1)
        exitDetail {
          finish()
        }
      }
    }
  }

  /**
   * Caches a copy of the drama and loads the bottom banner, then sets touch rules on the player
   * container.
   */
  @LintSuppress("ClickableViewAccessibility")
  fun initView() {
    binding.tvDramaName.text = customDrama.shortPlayName
    lifecycle.addObserver(TaskProgressObserver(this, binding.root, presenter))
    DramaCacheHelper.setDrama(customDrama.copy())
    loadBanner()
    binding.fragmentContentDetail.isClickable = true
    // The intercept block returns true only while the last episode (currentPlayIndex ==
    // totalCount) plays.
    binding.fragmentContentDetail.setInterceptBlock {
      return@setInterceptBlock currentPlayIndex == totalCount
    }
    // Shows the exit dialog only once join detail has loaded.
    binding.fragmentContentDetail.setTouchBlock {
      joinDetail?.let {
        ExitDialogHelper.showConfirmDialog(this, {
          reportDramaTime()
          // Saves the next episode as the resume point: after episode 10 the stored value is 11.
          customDrama.currentWatchEpisodes = currentPlayIndex + 1
          DramaCacheHelper.saveDrama(this, customDrama)
          finish()
        }, {
          finish()
        })
      }
    }
    loadBanner()
  }

  private fun initData() {
    // The label uses the bean's own episode fields, not the capped start episode in param.
    binding.tvIndex.text = "第${customDrama.currentWatchEpisodes}/${customDrama.episodesNum}集"
    // The first read of param here builds detailConfig and the widget params; the presenter's
    // result arrives in initDjxDetailWidgetResult.
    presenter?.loadDetailParams(param)
    presenter?.queryActivityDetail()
  }

  /**
   * Releases the banner before super.onDestroy. Clearing outerDrama makes a later launch without a
   * new drama finish at once in onCreate; timers are cancelled and the widget destroyed.
   */
  override fun onDestroy() {
    QuickManager.INSTANCE.destroyBanner(binding.bannerLayout)
    super.onDestroy()
    outerDrama = null
    timer.cancel()
    delayTimer.cancel()
    delayQueryTimer.cancel()
    djxWidget?.destroy()
  }

  override fun onBackPressedSupport() {
    exitDetail {
      finish()
    }
  }

  /**
   * Dialog and interstitial show events hold playback and their dismiss or close events release
   * it; interstitial close and ad_show also re-query activity detail 2 seconds later.
   */
  override fun onEventCallback(event: Any?) {
    super.onEventCallback(event)
    if ("dialog_show" == event) {
      VideoPausedObserver.holdPlayback()
    } else if ("dialog_dismiss" == event) {
      VideoPausedObserver.releasePlayback()
    } else if ("interstitial_show" == event) {
      VideoPausedObserver.holdPlayback()
    } else if ("interstitial_close" == event) {
      VideoPausedObserver.releasePlayback()
      binding.fragmentContentDetail.requestFocus()
      delayQueryActivityDetail()
    } else if ("ad_show" == event) {
      delayQueryActivityDetail()
    }
  }

  /**
   * Gates run in order: config present, not disabled, not the same episode and position again,
   * episode long enough; only a new episode also has to pass the count and time gaps.
   */
  internal fun checkShowPatchAd(position: Int) {
    val adConfig = AdConfigHolder.prerollAdConfig
    if (adConfig == null) {
      HzLogger.logDebug("DjxPlayDetail", "未获取到贴片广告配置")
      return
    }
    if (RiskControlManager.getInstance().isPatchAdDisabled()) {
      HzLogger.logDebug("DjxPlayDetail", "贴片广告被禁用了")
      return
    }
    if (currentPlayIndex == lastPatchIndex && position == lastPatchPosition) {
      HzLogger.logDebug("DjxPlayDetail", "同一集展示了同一个位置的贴片广告")
      return
    }
    val prerollAdDurationLimit = adConfig.prerollAdDurationLimit
    if (currentPlayTotalDuration < prerollAdDurationLimit) {
      HzLogger.logDebug("DjxPlayDetail", "剧集时长未达到时长限制")
      return
    }
    if (currentPlayIndex != lastPatchIndex) {
      //如果和上次的集数不同，就需要检查次数和时间间隔
      val prerollAdIntervalCount = NumberUtils.intOrDefault(adConfig.prerollAdIntervalCount, 10)
      // The count gap passes on nonzero multiples: with interval 10 (the default passed to
      // intOrDefault), videoCount 20 passes, 15 and 0 do not.
      if (videoCount == 0 || videoCount % prerollAdIntervalCount != 0) {
        HzLogger.logDebug("DjxPlayDetail",
          "贴片广告未达到次数间隔${videoCount}/${prerollAdIntervalCount}")
        return
      }
      val prerollAdIntervalSeconds = adConfig.prerollAdIntervalSeconds
      // The interval is in seconds: 30 requires 30000 ms since the last patch ad closed.
      if (System.currentTimeMillis() - lastPatchAdTime < prerollAdIntervalSeconds * 1000L) {
        HzLogger.logDebug("DjxPlayDetail", "贴片广告未达到时间间隔")
        return
      }
    }
    QuickManager.INSTANCE.showPatchAd(this, binding.patchLayout, AdPlaceEnum.GuaranteedAd.key, object : AdCallback {
      // Playback is held while the patch ad shows and released when it closes.
      override fun onAdShown(adInfo: WzAdInfo?) {
        VideoPausedObserver.holdPlayback()
        // For position 2 the stored episode is 0, so no episode numbered from 1 matches it
        // afterwards.
        if (position != 2) {
          lastPatchIndex = currentPlayIndex
        } else {
          lastPatchIndex = 0
        }
        lastPatchPosition = position
      }

      override fun onAdClicked() {
      }

      override fun onAdClosed(playTime: Long) {
        binding.patchGroup.visibility = View.GONE
        lastPatchAdTime = System.currentTimeMillis()
        VideoPausedObserver.releasePlayback()
      }

      // The patch group becomes visible once an ad loads and is hidden again when it closes.
      override fun onAdLoaded() {
        binding.patchGroup.visibility = View.VISIBLE
      }

      override fun onAdLoadFailed(error: WZAdError?) {
      }

      override fun onAdPlayComplete() {
      }

      override fun onReward(playTime: Long) {
      }

      override fun onAdShowFailed(error: WZAdError?) {
      }

      override fun onAdPlayError() {
      }
    })
  }

  /**
   * Copies the current duration into the cached drama first. No detail, zero reward, no login, or
   * rewardStatus 1 or 2 reports time and closes; otherwise the last episode shows the exit confirm
   * dialog and earlier episodes show the gold reward dialog.
   */
  private fun exitDetail(onClose: () -> Unit) {
    DramaCacheHelper.currentDrama?.currentDuration = customDrama.currentDuration
    joinDetail?.let {
      if (it.rewardGold == 0 || !HZWzLogin.isLoggedIn()) {
        reportDramaTime()
        onClose.invoke()
        return@let
      }
      if (it.rewardStatus == 1 || it.rewardStatus == 2) {
        reportDramaTime()
        onClose.invoke()
        return@let
      } else {
        //达到领取资格
        if (currentPlayIndex == totalCount) {
          // The first choice saves the returned drama, if any, and closes; the second opens the
          // drama theater and closes without reporting time.
          ExitDialogHelper.showConfirmDialog(this, { bean ->
            reportDramaTime()
            bean?.let {
              DramaCacheHelper.saveDrama(this, it)
            }
            onClose.invoke()
          }, {
            QuickManager.INSTANCE.startWithAndroid(this, "DRAMA_THEATER")
            onClose.invoke()

          })
        } else {
          GoldRewardDialogHelper.showGoldRewardDialog(this@CsjMustDjxDetailActivity,
            it.rewardGold, {
              // None of the join dialog's callbacks call onClose, so the screen stays open after
              // it.
              JoinRewardDialogHelper.showJoinDialog(this@CsjMustDjxDetailActivity, it, object :
                JoinRewardCallback {
                override fun onClose(dialog: Dialog?) {

                }

                override fun showVideo(dialog: Dialog?) {
                  // The rewarded video starts only when the current episode is listed in
                  // patchPosition; success re-queries activity detail.
                  if (patchPosition.contains(currentPlayIndex)) {
                    VideoPausedObserver.releasePlayback()
                    QuickManager.INSTANCE.startVideoAd(this@CsjMustDjxDetailActivity,
                      AdPlaceEnum.VideoInfo.key,
                      true,
                      object : QuickManager.VideoWatchListener {
                        override fun onSuccess(result: Long) {
                          presenter?.queryActivityDetail()
                        }

                        override fun onFail(error: WZAdError?) {
                        }
                      })
                  }
                }

                override fun rewardClick(dialog: Dialog?) {
                  presenter?.getDramaReward()
                }
              })
            }, {
              reportDramaTime()
              onClose.invoke()
            })
        }
      }
    } ?: let {
      reportDramaTime()
      onClose.invoke()
    }
  }

  /**
   * Seconds watched minus short pauses, capped by curViewingDuration and at least 1. For 95 s
   * elapsed, 5 s paused and a cap of 60: min(90, 60) = 60. A zero-second session reports 1.
   */
  internal fun reportDramaTime() {
    detailData.fixedDuration =
      ((System.currentTimeMillis() - lastVideoPlayTime) / 1000 - detailData.shortPauseTime)
        .coerceAtMost(detailData.curViewingDuration)
        .coerceAtLeast(1L)
    DramaReportHelper.reportDetail(detailData)
  }

  /**
   * Pending unlock data from the helper is reported as is; otherwise one quota episode is used and
   * this activity's unlockData is reported, and an empty quota reports nothing. A successful
   * report waits 2 s, then delayQueryActivityDetail waits another 2 s.
   */
  internal fun reportUnlock(episode: Int, drama: DJXDrama) {
    val currentUnlockData = DramaReportHelper.currentUnlockData()
    if (currentUnlockData != null) {
      DramaReportHelper.reportUnlockAsync(currentUnlockData) {
        HzLogger.logDebug("TaskProgress", "短剧上报成功1  查询活动明细")
        delayTimer.timer(2000L, object : RxTimerUtils.OnRxTimer {
          override fun onComplete() {
          }

          override fun doNext(number: Long) {
            if (!isFinishing) {
              delayQueryActivityDetail()
            }
          }
        })
      }
    } else {
      if (videoWatchUnlockSet == 0) {
        return
      }
      // Decrementing first means the build gets the count left after this unlock: a quota of 3
      // builds with 2.
      videoWatchUnlockSet--
      val unlockEpisodes = DramaReportHelper.buildUnlockEpisodes(
        episode, videoWatchUnlockSet, drama.total,
      )
      unlockData.unlockEpisodes = unlockEpisodes
      unlockData.unlockType = 0
      HzLogger.logError("短剧上报", "mustFragment reportUnlock ====$unlockEpisodes=======")
      DramaReportHelper.reportUnlockAsync(unlockData) {
        HzLogger.logDebug("TaskProgress", "短剧上报成功2  查询活动明细")
        delayTimer.timer(2000L, object : RxTimerUtils.OnRxTimer {
          override fun onComplete() {
          }

          override fun doNext(number: Long) {
            if (!isFinishing) {
              delayQueryActivityDetail()
            }
          }
        })
      }
    }
  }

  /**
   * Same quota use and episode build as reportUnlock's fallback, but the data is stored for a
   * later report instead of sent.
   */
  internal fun saveUnlockInfo(episode: Int, drama: DJXDrama) {
    if (videoWatchUnlockSet == 0) {
      return
    }
    videoWatchUnlockSet--
    val unlockEpisodes = DramaReportHelper.buildUnlockEpisodes(
      episode, videoWatchUnlockSet, drama.total,
    )
    unlockData.unlockEpisodes = unlockEpisodes
    unlockData.unlockType = 0
    HzLogger.logError("短剧上报", "mustFragment saveUnlockInfo ====$unlockEpisodes=======")
    DramaReportHelper.saveUnlockData(unlockData)
  }

  /**
   * Queries activity detail once the 2-second delayQueryTimer fires.
   */
  private fun delayQueryActivityDetail() {
    delayQueryTimer.timer(2000L, object : RxTimerUtils.OnRxTimer {
      override fun onComplete() {
      }

      override fun doNext(number: Long) {
        presenter?.queryActivityDetail()
      }
    })
  }

  /**
   * Forwards resume to the widget fragment and keeps the screen on only while the activity is
   * resumed.
   */
  override fun onResume() {
    super.onResume()
    isResumed = true
    djxWidget?.fragment?.onResume()
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  /**
   * Mirrors onResume: pauses the widget fragment and lets the screen turn off.
   */
  override fun onPause() {
    super.onPause()
    isResumed = false
    djxWidget?.fragment?.onPause()
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  /**
   * A null result keeps the previous detail. Either branch reloads ad config first so
   * resetDrawAdConfig sees the new interval, then sets the quota back to the configured value.
   */
  override fun queryActivityDetailResult(bean: DramaJoinDetailBean?){
    bean?.let {
      joinDetail = it
      TaskProgressObserver.updateProgress(it)
      if (it.isExpedite == 0) {
        AdConfigHolder.reloadConfig()
        resetDrawAdConfig()
        videoWatchUnlockSet = NumberUtils.intOrDefault(AdConfigHolder.videoWatchUnlockEpisodes, 1)
      } else {
        AdConfigHolder.initMustAdConfig()
        resetDrawAdConfig()
        videoWatchUnlockSet = NumberUtils.intOrDefault(AdConfigHolder.videoWatchUnlockEpisodes, 1)
      }

    }
  }

  /**
   * A non-null result shows the gold earned; a null one shows a toast and re-queries activity
   * detail.
   */
  override fun getRewardSuccess(bean: DramaRewardResultBean?) {
    UserManager.getInstance().refreshUserInfo()
    bean?.let {
      RewardSuccessHelper.show(this@CsjMustDjxDetailActivity, it.rewardIncomeGold,
        object : RewardCallback {
          override fun didDismiss() {

          }

          override fun showTaskList() {
          }
        })
    } ?: let {
      ToastUtils.toast("奖励领取成功")
      presenter?.queryActivityDetail()
    }
  }

  override fun getRewardFail(error: String?) {
    presenter?.queryActivityDetail()
  }

  override fun onWelfareTypeChange(welfareTypeSelect: Int) {
    presenter?.queryActivityDetail()
  }

  /**
   * Shows one info-flow ad sized 155 by 65 dp in adContainer.
   */
  private fun loadAd() {
    QuickManager.INSTANCE.showRealTimeInfoFlow(this, binding.adContainer, AdPlaceEnum.VideoInfo.key,
      1, Size(resources.getDimensionPixelSize(R.dimen.dp_155),
        resources.getDimensionPixelSize(R.dimen.dp_65)), 0, null)
  }

  private fun loadBanner() {
    QuickManager.INSTANCE.showBannerAd(this, binding.bannerLayout, AdPlaceEnum.ScreenBottom.key, 0, null)
  }

  /**
   * Both bounds must be positive. Random.nextInt excludes its upper bound, so min 3 and max 6 draw
   * 3 to 5; a draw of 4 at videoCount 8 shows the info-flow ad. Swapped bounds are drawn the other
   * way round. The interstitial request runs on every call.
   */
  internal fun addVideoCount() {
    videoCount++
    val shortvideoinfoadvideominnum =
      DynamicConfigManager.getInstance().config?.appIn?.video?.shortvideoinfoadvideominnum ?: 0
    val shortvideoinfoadvideomaxnum =
      DynamicConfigManager.getInstance().config?.appIn?.video?.shortvideoinfoadvideomaxnum ?: 0
    if (shortvideoinfoadvideominnum > 0 && shortvideoinfoadvideomaxnum > 0) {
      val count = if (shortvideoinfoadvideomaxnum > shortvideoinfoadvideominnum) {
        Random.nextInt(shortvideoinfoadvideominnum, shortvideoinfoadvideomaxnum)
      } else if (shortvideoinfoadvideomaxnum == shortvideoinfoadvideominnum) {
        shortvideoinfoadvideominnum
      } else {
        Random.nextInt(shortvideoinfoadvideomaxnum, shortvideoinfoadvideominnum)
      }
      if (count > 0 && videoCount % count == 0) {
        loadAd()
      }
    }
    AdConfigHolder.showShortPlayInterstitial(AdPlaceEnum.InterstitialAfterN.key, this)
  }

  /**
   * Re-reads the draw interval and installs a fresh provider, the same as the one in detailConfig
   * but without the disabled and draw-id checks.
   */
  private fun resetDrawAdConfig() {
    drawIntervalCount = NumberUtils.intOrDefault(AdConfigHolder.drawVideoConfig?.drawVideoIntervalCount, 3)
    detailConfig.adCustomProvider(object : IDJXDramaAdCustomProvider {
      override fun getDetailAdDrawView(): IDJXCustomView? {
        return try {
          if (RiskControlManager.getInstance().isDrawVideoDisabled) {
            HzLogger.logDebug("DjxPlayDetail", "---------draw视频被禁用")
            return null
          }
          if (!QuickManager.INSTANCE.hasDrawVideoCache()) {
            HzLogger.logDebug("DjxPlayDetail", "---------当前没有draw视频缓存")
            QuickManager.INSTANCE.loadDrawVideo()
            return null
          }
          if (drawAdView == null) {
            drawAdView = DramaDrawAdView(this@CsjMustDjxDetailActivity, AdPlaceEnum.GuaranteedAd.key)
          } else {
            drawAdView?.showDrawVideo()
          }
          VideoPausedObserver.setForcePaused(true)
          drawAdView
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
      }

      override fun getDetailDrawAdPositions(): List<Int> {
        val list: MutableList<Int> = ArrayList()
        for (i in 0 until totalCount) {
          if (i != 0 && i % drawIntervalCount == 0) {
            list.add(i)
          }
        }
        return list
      }
    })
  }

  /**
   * Cancels any running timeout and arms a 9-second one; when it fires the app status is set back
   * to IDLE, the loading is hidden and the unlock counts as failed.
   */
  private fun startCatchFail(
    onResult: (Boolean) -> Unit
  ) {
    timer.cancel()
    timer.timer(9 * 1000, object : RxTimerUtils.OnRxTimer {
      override fun onComplete() {

      }

      override fun doNext(number: Long) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
        hideUnlockLoading()
        onResult.invoke(false)
        ToastUtils.toast("广告加载失败，请重新解锁")
      }
    })
  }

  /**
   * Sets status REWARD_NOTICE while the dialog is up; onUnlock and onCancel set it back to IDLE,
   * the close listener does not.
   */
  internal fun showUnlockConform(function: (Boolean) -> Unit) {
    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_NOTICE)
    unlockDialog = DramaUnlockDialog(
      this@CsjMustDjxDetailActivity, videoWatchUnlockSet,
      joinDetail?.rewardGold ?: 0, customDrama
    )
    unlockDialog?.setUnlockListener(object : OnUnlockListener {
      override fun onUnlock(dialog: Dialog) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
        function.invoke(true)
      }

      override fun onCancel(dialog: Dialog) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
        function.invoke(false)
      }
    })

    unlockDialog?.setOnCloseListener {
      // Closing the dialog is passed on as a declined unlock, the same as onCancel.
      function.invoke(false)
      ToastUtils.toast("取消解锁")
    }
    unlockDialog?.show()
  }

  /**
   * Shows the loading and arms the 9-second timeout before requesting the rewarded video; the
   * callbacks below end the wait.
   */
  internal fun showUnlockAd(
    onResult: (Boolean) -> Unit,
    ecpmCallback: (String) -> Unit
  ) {
    var currentContentType = 0
    showUnlockLoading()
    startCatchFail(onResult)
    QuickManager.INSTANCE.watchChapRewardVideo(this, AdPlaceEnum.ShortDramaUnlockOnly.key, false,
      0, object : AdCallback {
        override fun onAdShown(adInfo: WzAdInfo?) {
          showAdInfo = adInfo
          val topActivity = XUtil.getActivityLifecycleHelper().currentActivity
          if (topActivity != null) {
            HzLogger.logError("插屏前置", "onAdShown--------topActivity-----------${topActivity.javaClass.name}")
            val dialogVisible = ActivityUtils.isDialogVisible(this@CsjMustDjxDetailActivity)
            HzLogger.logError("插屏前置", "isDialogVisible-----------$dialogVisible")
            // The timeout is cancelled once the ad covers this screen or a dialog is visible, so a
            // long ad is not treated as a load failure.
            if (topActivity !is CsjMustDjxDetailActivity || dialogVisible) {
              timer.cancel()
            }
          }
          adInfo?.let {
            if (it.adType == 1) {
              it.contentType = currentContentType
              AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
              ecpmCallback.invoke(it.ecpm)
            }
          }
        }

        override fun onAdClicked() {
          HzLogger.logInfo("onAdClicked-------------------")
        }

        // An adType of 5 re-arms the timeout instead of deciding. Otherwise play time is compared
        // with vt, 5000 ms by default: with vt 5000, 3200 ms fails with a 5-second hint and 6000
        // ms succeeds.
        override fun onAdClosed(playTime: Long) {
          HzLogger.logInfo("onAdClosed---------------")
          showAdInfo?.let {
            if (it.adType == 5) {
              startCatchFail(onResult)
            } else {
              val vt = NumberUtils.longOrDefault(DynamicConfigManager.getInstance().config?.appIn?.vt, 5000L)
              if (playTime < vt) {
                ToastUtils.toast("观看时长要超过${vt / 1000}秒才能解锁哦～")
                onResult(false)
              } else {
                onResult(true)
              }
            }
          } ?: let {
            val vt = NumberUtils.longOrDefault(DynamicConfigManager.getInstance().config?.appIn?.vt, 5000L)
            if (playTime < vt) {
              ToastUtils.toast("观看时长要超过${vt / 1000}秒才能解锁哦～")
              onResult(false)
            } else {
              onResult(true)
            }
          }
        }

        override fun onAdPlayError() {
          HzLogger.logInfo("onAdPlayError-------------------")
        }

        // With contentType 1 and the activity in the background, an IO thread polls every second
        // until it resumes, then reports failure on the main thread; other cases report failure at
        // once.
        override fun onAdShowFailed(error: WZAdError?) {
          AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
          hideUnlockLoading()
          if (currentContentType == 1) {
            if (isResumed) {
              onResult(false)
            } else {
              HzLogger.logError("YYT-", "onAdShowFailed-------isSupportVisible-----false-------")
              TaskExecutor.getInstance().executeIo {
                while (true) {
                  HzLogger.logError("YYT-", "onAdShowFailed-------isSupportVisible----------$isResumed")
                  if (isResumed) {
                    TaskExecutor.getInstance().runOnMain {
                      onResult(false)
                    }
                    break
                  } else {
                    try {
                      Thread.sleep(1000)
                    } catch (e: Exception) {

                    }
                  }
                }
              }
            }
          } else {
            onResult(false)
          }
          ToastUtils.toast("广告加载失败，请重新解锁")
          HzLogger.logInfo("onAdShowFailed-------------------")
        }

        override fun onAdPlayComplete() {
          HzLogger.logInfo("onAdPlayComplete-------------------")
          onResult(true)
        }

        override fun onReward(playTime: Long) {
          HzLogger.logInfo("onReward-------------------")
          onResult(true)
        }

        override fun onAdLoaded() {
          HzLogger.logInfo("onAdLoaded-------------------")
        }

        // Cancels the timeout so it cannot report a second failure after this one.
        override fun onAdLoadFailed(error: WZAdError?) {
          timer.cancel()
          hideUnlockLoading()
          HzLogger.logDebug("激励视频", "onAdLoadFailed: ${error?.errorMsg}")
          AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE)
          onResult(false)
          ToastUtils.toast("广告加载失败，请重新解锁")
          HzLogger.logInfo("onAdLoadFailed-------------------")
        }
      })
  }

  /**
   * Posts the jump to the UI thread; currentPlayIndex is given to intOrDefault with
   * currentUnlockIndex - 1 as its default.
   */
  internal fun backToLast() {
    HzLogger.debug("backToIndex: $currentPlayIndex")
    runOnUiThread {
      djxWidget?.setCurrentDramaIndex(NumberUtils.intOrDefault(currentPlayIndex, currentUnlockIndex - 1))
    }
  }

  /**
   * Playback is held only when the dialog is not already showing, so each show pairs with one
   * release.
   */
  private fun showUnlockLoading() {
    if (!unlockLoading.isShowing) {
      VideoPausedObserver.holdPlayback()
      unlockLoading.show()
    }
  }

  /**
   * Always cancels the timeout, even when the dialog is not showing.
   */
  internal fun hideUnlockLoading() {
    timer.cancel()
    if (unlockLoading.isShowing) {
      VideoPausedObserver.releasePlayback()
      unlockLoading.dismiss()
    }
  }

  companion object {
    const val TAG = "DjxPlayDetail"
    /**
     * Set before launch to pass the drama in; onCreate reads it and onDestroy clears it.
     */
    var outerDrama: DramaBean? = null
    /**
     * Read when param is first built.
     */
    var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
    const val KEY_DRAMA_TOTAL_COUNT = "drama_total_count"
    const val KEY_FROM_GID = "from_gid"
    const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
  }

  /**
   * Finishes and returns before any statistic or setup when outerDrama is null.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.fragment_djx_detail, null)
    setContentView(view)
    binding = FragmentDjxDetailBinding.bind(view)
    customDrama = outerDrama ?: let {
      finish()
      return
    }
    val watchDrama = DramaEventReportEnum.WATCH_DRAMA
    // The watch event is recorded and flushed before the views and data are set up.
    DelayPutStatHelper.getInstance().putAndFlush(watchDrama.key, watchDrama.desc, true)
    initView()
    initData()
    initListener()
  }
}
