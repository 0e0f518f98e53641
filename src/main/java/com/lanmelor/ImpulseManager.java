/*
 * Drives a chain of reward and guide popups from server responses. fetchPopupConfig loads the
 * popup settings and retries every 10 seconds on failure. On success it asks for yesterday's
 * reward, shows it at most once per day, then requests the stage reward. A stage reward opens a
 * stage dialog and then polls again every 3 minutes, while a missing one starts the notice popup
 * cycle. Dialogs are postponed while the foreground page URL contains the impulse activity URL,
 * and per-day TodaySpUtils values limit repeats.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.activity.ImpulsePopupConfigBean;
import com.hz.wzsdk.core.entity.activity.ImpulseRewardStageBean;
import com.hz.wzsdk.core.entity.activity.ImpulseRewardYesterdayBean;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.nodes.common.ui.web.CommonWebFragment;
import com.hz.wzsdk.ui.ui.dialog.impulse.ImpulseNoticeDialog;
import com.hz.wzsdk.ui.ui.dialog.impulse.ImpulseRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.impulse.ImpulseStageDialog;

import io.reactivex.disposables.Disposable;

public class ImpulseManager {

    /**
     * Timer used by scheduleRetry to delay the next fetchPopupConfig attempt by 10 seconds.
     */
    public RxTimerUtils retryTimer = RxTimerUtils.get();
    /**
     * Timer used by scheduleStageRequest for the delayed stage reward polls.
     */
    public RxTimerUtils stageTimer = RxTimerUtils.get();
    /**
     * Timer used by scheduleNextPopup to delay the next notice popup.
     */
    public RxTimerUtils popupTimer = RxTimerUtils.get();
    /**
     * Number of delayed retries already started; scheduleRetry stops scheduling once it exceeds
     * 10.
     */
    public int retryCount;
    /**
     * Popup settings stored by fetchPopupConfig; scheduleNextPopup does nothing while this is
     * null.
     */
    public ImpulsePopupConfigBean popupConfig;
    /**
     * Time in milliseconds when a notice dialog was last dismissed; zero means none has been
     * dismissed yet, which selects the first-popup delay instead of the interval.
     */
    public long lastPopupTime;
    /**
     * Set to true once any stage reward is returned and never cleared in this class, which stops
     * scheduleNextPopup from arming more notices; volatile makes a write in one thread visible to
     * readers in others.
     */
    public volatile boolean guideDisabled;

    /**
     * Returns the single instance held by InstanceHolder, created when that holder class is first
     * initialised.
     */
    public static ImpulseManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final ImpulseManager instance = new ImpulseManager();

        public static ImpulseManager getInstance() {
            return instance;
        }
    }

    /**
     * Shows the stage dialog for the given bean or defers it. If the impulse page is on screen it
     * waits 3 minutes; if the current activity is not a BaseCoreActivity it requests the stage
     * again after 5 seconds.
     */
    public final void showStageDialog(final ImpulseRewardStageBean rewardSetBean) {
        Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (activity instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) activity;
            // The URL only has to contain the impulse activity URL, so longer URLs that include it
            // still match; an empty URL never matches.
            if (!TextUtils.isEmpty(webViewActivity.getWebUrl()) && webViewActivity.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                // 3 * 60 * 1000 = 180000 ms, a 3 minute wait before the next stage request.
                scheduleStageRequest(3 * 60 * 1000);
                return;
            }
        }
        if (activity instanceof BaseCoreActivity) {
            // The active fragment is checked too, because the impulse page may be hosted in a
            // fragment rather than in a WebViewActivity.
            SupportDelegateHost fragment = ((BaseCoreActivity) activity).getActiveFragment();
            LogUtil.logDebug("ActivityManagerImpl", "topFragment----------" + (fragment == null ? "null" : fragment.getClass().getName()));
            if (fragment instanceof WebViewFragment) {
                WebViewFragment webViewFragment = (WebViewFragment) fragment;
                if (!TextUtils.isEmpty(webViewFragment.getWebUrl()) && webViewFragment.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                    scheduleStageRequest(3 * 60 * 1000);
                    return;
                }
            }
            if (fragment instanceof CommonWebFragment) {
                CommonWebFragment webViewFragment = (CommonWebFragment) fragment;
                if (!TextUtils.isEmpty(webViewFragment.getWebUrl()) && webViewFragment.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                    scheduleStageRequest(3 * 60 * 1000);
                    return;
                }
            }
            ImpulseStageDialog dialog = new ImpulseStageDialog(activity, rewardSetBean.getTaskTargetAmount(), rewardSetBean.getGapToNextTaskTargetAmount(), rewardSetBean.getAwardAmount());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissal restarts the 3 minute stage polling, so the next stage is
                    // requested only after the user closes this one.
                    scheduleStageRequest(3 * 60 * 1000);
                }
            });
            dialog.show();
            // Records the shown target amount for today; the stage callbacks compare against it so
            // the same stage is not shown twice in one day.
            TodaySpUtils.putString("impulse_finish_stage", rewardSetBean.getTaskTargetAmount());
        } else {
            // Nothing is recorded on this path, so the repeated request after 5 seconds can still
            // show the same stage.
            scheduleStageRequest(5000);
        }
    }

    /**
     * Arms popupTimer to call showNoticePopup if the config allows it. afterShow true uses the
     * configured delay; false means the last attempt had no BaseCoreActivity to show on, so it
     * retries after 5 seconds.
     */
    public final void scheduleNextPopup(boolean afterShow) {
        if (null != popupConfig) {
            // An isShowPopup value of 0 turns notice popups off entirely.
            if (popupConfig.isShowPopup() == 0) return;
            if (guideDisabled) return;
            // A showCount of 0 means no daily limit; otherwise, for example, showCount 3 stops
            // scheduling once three notice dialogs have been shown today.
            if (popupConfig.getShowCount() != 0 && TodaySpUtils.getInt("impulse_guide_count", 0) >= popupConfig.getShowCount()) {
                return;
            }
            // Before any dismissal the delay is popupShowTime seconds, e.g. 30 gives 30 * 1000L =
            // 30000 ms; the long literal keeps the multiplication in long arithmetic.
            if (lastPopupTime == 0) {
                popupTimer.timer(afterShow ? popupConfig.getPopupShowTime() * 1000L : 5000, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        showNoticePopup();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Once a notice has been dismissed, an intervalTime of 0 ends the notice cycle.
                if (popupConfig.getIntervalTime() == 0) return;
                popupTimer.timer(afterShow ? popupConfig.getIntervalTime() * 1000L : 5000, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        showNoticePopup();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Shows the notice dialog unless the impulse page is already on screen, in which case it waits
     * for the next configured delay.
     */
    public final void showNoticePopup() {
        Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (activity instanceof WebViewActivity) {
            WebViewActivity webViewActivity = (WebViewActivity) activity;
            if (!TextUtils.isEmpty(webViewActivity.getWebUrl()) && webViewActivity.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                scheduleNextPopup(true);
                return;
            }
        }
        if (activity instanceof BaseCoreActivity) {
            SupportDelegateHost fragment = ((BaseCoreActivity) activity).getActiveFragment();
            LogUtil.logDebug("ActivityManagerImpl", "topFragment----------" + (fragment == null ? "null" : fragment.getClass().getName()));
            if (fragment instanceof WebViewFragment) {
                WebViewFragment webViewFragment = (WebViewFragment) fragment;
                if (!TextUtils.isEmpty(webViewFragment.getWebUrl()) && webViewFragment.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                    scheduleNextPopup(true);
                    return;
                }
            }
            if (fragment instanceof CommonWebFragment) {
                CommonWebFragment webViewFragment = (CommonWebFragment) fragment;
                if (!TextUtils.isEmpty(webViewFragment.getWebUrl()) && webViewFragment.getWebUrl().contains(ContentConfig.mBaseFinalBean.getUrlConstants().getImpulseActivityUrl())) {
                    scheduleNextPopup(true);
                    return;
                }
            }
            ImpulseNoticeDialog dialog = new ImpulseNoticeDialog(activity);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Stamping the dismissal time switches scheduleNextPopup to the interval delay
                    // for every later popup.
                    lastPopupTime = System.currentTimeMillis();
                    scheduleNextPopup(true);

                }
            });
            dialog.show();
            // Counts this showing against today's showCount limit at show time, so a dialog that
            // is never dismissed still counts.
            TodaySpUtils.putInt("impulse_guide_count", TodaySpUtils.getInt("impulse_guide_count", 0) + 1);
        } else {
            scheduleNextPopup(false);
        }
    }

    /**
     * Runs the yesterday-reward request on the IO executor; failure, an error result or an empty
     * bean go straight to requestStageReward, so the chain continues without the reward dialog.
     */
    public final void fetchYesterdayReward() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(AppServiceLocator.class).getRewardPopup(RequestParams.build(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        requestStageReward();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            ImpulseRewardYesterdayBean rewardSetBean = resultBean.getJavaBean(ImpulseRewardYesterdayBean.class);
                            if (rewardSetBean != null) {
                                showYesterdayReward(rewardSetBean);
                            } else {
                                requestStageReward();
                            }
                        } else {
                            requestStageReward();
                        }
                    }
                });
            }
        });

    }


    /**
     * Waits duration ms on stageTimer, then requests the stage reward again. Unlike
     * requestStageReward, a failure, an error result or an empty bean schedules nothing further,
     * so the polling ends there.
     */
    public final void scheduleStageRequest(long duration) {
        stageTimer.timer(duration, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                TaskExecutor2.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(AppServiceLocator.class).getStageReward(RequestParams.build(null)), new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                if (!resultBean.getError()) {
                                    ImpulseRewardStageBean rewardSetBean = resultBean.getJavaBean(ImpulseRewardStageBean.class);
                                    if (rewardSetBean != null) {
                                        guideDisabled = true;
                                        String finishStage = TodaySpUtils.getString("impulse_finish_stage", "");
                                        // A stage already shown today is skipped and polled again
                                        // in 3 minutes; a new target amount opens the dialog.
                                        if (!TextUtils.isEmpty(finishStage) && finishStage.equals(rewardSetBean.getTaskTargetAmount())) {
                                            scheduleStageRequest(3 * 60 * 1000);
                                        } else {
                                            showStageDialog(rewardSetBean);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * First stage request after the yesterday step. A bean leads to the stage dialog; a failure,
     * an error result or a missing bean instead starts both the 3 minute stage poll and the notice
     * popup cycle.
     */
    public final void requestStageReward() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(AppServiceLocator.class).getStageReward(RequestParams.build(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        scheduleStageRequest(3 * 60 * 1000);
                        scheduleNextPopup(true);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            ImpulseRewardStageBean stageReward = resultBean.getJavaBean(ImpulseRewardStageBean.class);
                            if (stageReward != null) {
                                // Prevents scheduleNextPopup from arming further notices once a
                                // stage reward exists.
                                guideDisabled = true;
                                String finishStage = TodaySpUtils.getString("impulse_finish_stage", "");
                                // Example: if today's recorded stage is "100" and the server
                                // returns target "100", the dialog is skipped and the poll is
                                // rescheduled.
                                if (!TextUtils.isEmpty(finishStage) && finishStage.equals(stageReward.getTaskTargetAmount())) {
                                    scheduleStageRequest(3 * 60 * 1000);
                                } else {
                                    showStageDialog(stageReward);
                                }
                            } else {
                                scheduleStageRequest(3 * 60 * 1000);
                                scheduleNextPopup(true);
                            }

                        } else {
                            scheduleStageRequest(3 * 60 * 1000);
                            scheduleNextPopup(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Entry point of the chain, run on the IO executor. Failure retries via scheduleRetry; an
     * error result keeps the old popupConfig and an empty bean sets it to null, and neither
     * retries nor continues.
     */
    public void fetchPopupConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(AppServiceLocator.class).getGuidePopup(RequestParams.build(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        scheduleRetry();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            popupConfig = resultBean.getJavaBean(ImpulsePopupConfigBean.class);
                            if (null != popupConfig) {
                                fetchYesterdayReward();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows yesterday's reward at most once per day, guarded by the impulse_reward_has_show flag;
     * if it was already shown or no BaseCoreActivity is in front, it goes straight to
     * requestStageReward.
     */
    public final void showYesterdayReward(final ImpulseRewardYesterdayBean yesterdayBean) {
        if (!TodaySpUtils.getBoolean("impulse_reward_has_show", false)) {
            Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
            if (activity instanceof BaseCoreActivity) {
                ImpulseRewardDialog impulseRewardDialog = new ImpulseRewardDialog(activity, yesterdayBean.getTaskTargetAmount(), yesterdayBean.getAwardAmount());
                impulseRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The stage step starts only after this dialog is dismissed.
                        requestStageReward();
                    }
                });
                impulseRewardDialog.show();
                // The flag is set right after show, so the reward counts as shown today even if
                // the dialog is never dismissed.
                TodaySpUtils.putBoolean("impulse_reward_has_show", true);
            } else {
                requestStageReward();
            }
        } else {
            requestStageReward();
        }
    }

    /**
     * Retries fetchPopupConfig after 10 seconds. retryCount rises inside the timer callback, so
     * from 0 the check passes for counts 0 through 10, allowing 11 retries before it gives up.
     */
    public final void scheduleRetry() {
        if (retryCount > 10) return;
        retryTimer.timer(10000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                retryCount++;
                fetchPopupConfig();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
