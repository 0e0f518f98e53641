/*
 * Shows reward videos through RewardVideoManager2 and wraps the caller's listener so it can add
 * its own handling. Static counters shared across requests tie the flow together. Each shown video
 * raises clickCount and rewardAfterInterstitialCount, and each request draws fresh thresholds for
 * them from dynamic config. While a video plays, a shared countdown timer shows reminder toasts.
 * On close the code picks one of two paths: if no reward was earned and the click threshold is
 * met, a tips dialog takes over the flow; otherwise the reward and close are passed on and an
 * interstitial may follow.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.ui.dialog.ClickVideoTipsDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.home.LevelHideBean;

import java.util.List;

public class FullScreenAdLoader {
    /**
     * Reminder toasts fired for the current video; startCountdown stops rescheduling once this
     * passes 1.
     */
    public static int countdownAttempts;
    public static int rewardAfterInterstitialCount = 0;
    public static long lastShowTime;
    public static int clickVideoInterval;
    public static int clickCount;
    public static int rewardAfterInterstitialInterval = 0;
    /**
     * One timer instance shared by every request; close, skip and show failure all cancel it.
     */
    public static RxTimerUtils countdownTimer = RxTimerUtils.get();

    public static void showRewardVideo(final Activity activity, final String data, final FullScreenAdListener listener) {
        loadAndShowRewardVideo(activity, AdConfig.mAdConfigBean.getRewardID(), data, listener);
    }

    public static void loadAndShowRewardVideo(final Activity activity, final String placeId, final String data, final FullScreenAdListener listener) {
        // Thresholds are drawn again before every request, so each video can use a different
        // interval.
        loadIntervalConfig();
        AdLogger.logDebug("激励视频", "SpecialRewardVideo  showAd");
        RewardVideoManager2.getInstance().requestRewardVideo(activity, placeId, data, new FullScreenAdListener() {
            // Set once the reward has been earned for this video
            public boolean rewarded = false;

            @Override
            public void onRewardVideoShown(HzAdInfo info) {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoShown(info);
                }
                // Counting happens when the video appears, so on the third shown video with an
                // interval of 3, clicking is already treated as ready.
                onRewardShown();
                setCountdownAttempts(0);
                // Starts the reminder sequence: one toast after 1 s and another 5 s later, traced
                // in startCountdown.
                scheduleCountdown(1000L);
            }

            @Override
            public void onRewardVideoLoaded() {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onRewardVideoPlayComplete() {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoPlayComplete();
                }
            }

            @Override
            public void onRewardVideoLoadFailed(AdErrorInfo error) {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoLoadFailed(error);
                }
            }

            @Override
            public void onRewardVideoShowFailed(AdErrorInfo error) {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoShowFailed(error);
                }
                if (FullScreenAdLoader.getCountdownTimer() != null) {
                    FullScreenAdLoader.getCountdownTimer().cancel();
                }
            }

            @Override
            public void onRewardVideoClosed(long interactTime) {
                if (FullScreenAdLoader.getCountdownTimer() != null) {
                    FullScreenAdLoader.getCountdownTimer().cancel();
                }
                // The tips dialog path skips the interstitial check, and the close is then
                // reported only through the dialog's own onVideoClosed.
                if (!rewarded && FullScreenAdLoader.canShowClickReward()) {
                    FullScreenAdLoader.showClickTips(activity, listener);
                } else {
                    FullScreenAdListener fullScreenAdListener = listener;
                    if (fullScreenAdListener != null) {
                        if (rewarded) {
                            // The reward time forwarded here is the one stored in onReward, not
                            // the close time.
                            fullScreenAdListener.onReward(FullScreenAdLoader.getLastShowTime());
                        }
                        listener.onRewardVideoClosed(interactTime);
                    }
                    FullScreenAdLoader.showInterstitialIfDue(activity);
                }
            }

            @Override
            public void onRewardVideoSkipped() {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoSkipped();
                }
                if (FullScreenAdLoader.getCountdownTimer() != null) {
                    FullScreenAdLoader.getCountdownTimer().cancel();
                }
            }

            @Override
            public void onReward(long rewardTime) {
                FullScreenAdLoader.setLastShowTime(rewardTime);
                // The reward counts only while the click threshold is unmet; once it is met, only
                // a click on the video sets rewarded.
                if (listener != null && !FullScreenAdLoader.canShowClickReward()) {
                    rewarded = true;
                }
            }

            @Override
            public void onRewardVideoClicked() {
                if (FullScreenAdLoader.canShowClickReward()) {
                    rewarded = true;
                    // Resetting the count to 0 makes isClickRewardReady false until later shown
                    // videos rebuild it to the interval.
                    clickCount = 0;
                }
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoClicked();
                }
            }
        });
    }

    // Picks random thresholds within the configured ranges
    public static void loadIntervalConfig() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // When config or a range is missing, the thresholds keep their values from an earlier
        // request, starting at 0, which disables that feature.
        if (config != null && config.getAppIn() != null) {
            if (config.getAppIn().getClickRewardVideoIntervalNum() != null) {
                int min = config.getAppIn().getClickRewardVideoIntervalNum().getClickMin();
                int max = config.getAppIn().getClickRewardVideoIntervalNum().getClickMax();
                if (min == max) {
                    clickVideoInterval = min;
                } else {
                    // This gives an integer from min to max inclusive; with min 2 and max 4,
                    // random times 3 plus 2 lies in [2, 5) and floors to 2, 3 or 4.
                    clickVideoInterval = (int) Math.floor((Math.random() * ((max + 1) - min)) + min);
                }
            }
            if (config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum() != null) {
                int min2 = config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMin();
                int max2 = config.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMax();
                if (min2 == max2) {
                    rewardAfterInterstitialInterval = min2;
                } else {
                    rewardAfterInterstitialInterval = (int) Math.floor((Math.random() * ((max2 + 1) - min2)) + min2);
                }
            }
        }
    }

    public static void showClickTips(Activity activity, FullScreenAdListener listener) {
        showClickVideoTipsDialog(activity, listener);
    }

    public static boolean canShowClickReward() {
        return isClickRewardReady();
    }

    public static boolean isClickRewardReady() {
        LevelHideBean levelData = QuickManager.INSTANCE.getLevelHideBean();
        // An entry "2" in the level-hide list turns click rewards off whatever the counts are.
        if (levelData != null && levelData.getHideOtherList() != null) {
            List<String> hides = levelData.getHideOtherList();
            for (int i = 0; i < hides.size(); i++) {
                if ("2".equals(hides.get(i))) {
                    return false;
                }
            }
        }
        // A zero interval or count, or a risk-control block, means not ready; with interval 3,
        // counts 1 and 2 give false and 3 gives true.
        if (clickVideoInterval == 0 || clickCount == 0 || RiskControlManager.getInstance().isAdGuideClickBlocked()) {
            return false;
        }
        return clickCount >= clickVideoInterval;
    }

    public static void showClickVideoTipsDialog(Activity activity, final FullScreenAdListener listener) {
        new ClickVideoTipsDialog(activity, new ClickVideoTipsDialog.TipsListener() {

            @Override
            public void onDismiss() {
            }

            @Override
            public void onReward(long rewardTime) {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onReward(rewardTime);
                }
            }

            @Override
            public void onVideoClosed(long interactTime) {
                FullScreenAdListener fullScreenAdListener = listener;
                if (fullScreenAdListener != null) {
                    fullScreenAdListener.onRewardVideoClosed(interactTime);
                }
            }
        }).show();
    }

    public static void startCountdown(long delay) {
        if (countdownAttempts > 1) {
            return;
        }
        // Attempts go 0 → run after 1 s → 1 → run after 5 s → 2 → the next call returns, so at
        // most two toasts appear per shown video.
        countdownTimer.countdown(delay, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                // The toast text depends on whether the click threshold is met at the moment it
                // fires.
                if (FullScreenAdLoader.canShowClickReward()) {
                    ToastUtils.toastBig("下载安装该软件才可获得奖励哦~", 1);
                } else {
                    ToastUtils.toastBig("看完视频才能获得奖励哦~", 1);
                }
                setCountdownAttempts(getCountdownAttempts() + 1);
                scheduleCountdown(5000L);
            }

            @Override
            public void doNext(long time) {
            }
        });
    }

    public static void showInterstitialIfDue(Activity activity) {
        if (!isRewardAfterInterstitialDue()) {
            return;
        }
        // The count is cleared before loading, so the next interstitial needs another full
        // interval of shown reward videos.
        rewardAfterInterstitialCount = 0;
        InterstitialAdLoader.getInstance().loadAd(activity, AdConfig.mAdConfigBean.getInterstitialID(), AdPlaceEnum.RewardVideoAfter.getKey(), false, null);
    }

    public static boolean isRewardAfterInterstitialDue() {
        // A zero interval turns this off; with interval 2, the interstitial is due from the second
        // counted video on.
        return rewardAfterInterstitialInterval != 0 && rewardAfterInterstitialCount != 0 && rewardAfterInterstitialCount >= rewardAfterInterstitialInterval;
    }

    public static void recordRewardShown() {
        // Both counters go up together on every shown video, but each is reset on its own:
        // clickCount on a rewarding click and the other when an interstitial is due.
        clickCount++;
        rewardAfterInterstitialCount++;
    }

    public static void onRewardShown() {
        recordRewardShown();
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    public static void setLastShowTime(long rewardTime) {
        lastShowTime = rewardTime;
    }

    public static int getCountdownAttempts() {
        return countdownAttempts;
    }

    public static void setCountdownAttempts(int attempts) {
        countdownAttempts = attempts;
    }

    public static RxTimerUtils getCountdownTimer() {
        return countdownTimer;
    }

    public static void scheduleCountdown(long delay) {
        startCountdown(delay);
    }
}
