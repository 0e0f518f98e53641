/*
 * Opens the SDK's dialogs and runs the reward actions behind them from one lazily created shared
 * instance. Reward dialogs follow one path. showTimerBonus or showTaskBonus asks DataApi for bonus
 * info with a callback object. That object builds the dialog through createBonusDialog and queues
 * it in DialogQueueManager. The dialog's click listener then comes back through doBonusAction into
 * startBonusAction, which grants at once, plays a rewarded video or opens a share. The public
 * counters, last interstitial close time and guide flag on the instance are the shared state read
 * by checkMistakeTask, canShowGameDialog and canShowActivityDialog, while the exit-tip and
 * version-check dialogs first run a network request off the main thread and decide from its
 * response whether to show anything.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.NoviceCheckBean;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.AuthRealNameDialog;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.EarnMoreDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.NewRedDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusComfortDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusCurrentDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusPassDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusSurprisedDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusTimerDialog;
import com.lanmelor.AdCallback3;
import com.lanmelor.AdConfigHolder;
import com.lanmelor.AdListener3;
import com.lanmelor.AdLogger;
import com.lanmelor.ApiService3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.EventDispatcher;
import com.lanmelor.InterceptDownloadDialog;
import com.lanmelor.LintSuppress;
import com.lanmelor.NoviceCheckManager;
import com.lanmelor.RequestBodies;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

public class DialogApi {
    /**
     * Created by the first getInstance call and reused afterwards, so the counters below
     * accumulate across every caller for the life of the process; showChap and showActivityChap
     * update their counts through this shared reference.
     */
    public static DialogApi instance;

    /**
     * Raised by addMistakeTask and set back to 0 only inside checkMistakeTask, on the calls that
     * return true.
     */
    public int mistakeTaskCount = 0;
    /**
     * Incremented by showChap for SDK types 3 and 4 and compared in canShowGameDialog; nothing in
     * this class resets it, so once it reaches the configured minimum only the time conditions
     * keep gating.
     */
    public int gameShowDialogCount = 0;//游戏弹窗
    /**
     * Wall-clock milliseconds of the last interstitial closed from showChap or showActivityChap,
     * shared by both gates; while it is 0 the elapsed time equals the current epoch time, so every
     * time condition passes.
     */
    public long interstitialCloseTime = 0;
    /**
     * Incremented on every showActivityChap call and compared in canShowActivityDialog; like the
     * game count it is never reset in this class.
     */
    public int activityShowDialogCount = 0;//活动弹窗

    /**
     * Creates the shared instance on first use and returns that same one on every later call.
     */
    public static DialogApi getInstance() {
        if (null == instance) {
            instance = new DialogApi();
        }
        return instance;
    }

    /**
     * Static bridge the timer and task click listeners use to run startBonusAction on the
     * DialogApi they were built with.
     */
    public static void doBonusAction(DialogApi api, Activity activity, int rewardGoldType, String rewardSign,
                                     String adParams, BonusActionCallback callback) {
        api.startBonusAction(activity, rewardGoldType, rewardSign, adParams, callback);
    }

    /**
     * Static setter called from the anonymous callbacks in showNewRedDialog to flip needShowGuide
     * on a given instance.
     */
    public static void updateNeedShowGuide(DialogApi api, boolean needShowGuide) {
        api.needShowGuide = needShowGuide;
    }

    /**
     * Static wrapper over createBonusDialog that takes the instance explicitly.
     */
    public static BonusBaseDialog newBonusDialog(DialogApi api, Activity activity, int type) {
        return api.createBonusDialog(activity, type);
    }

    /**
     * Counts one finished task toward the next checkMistakeTask decision.
     */
    public void addMistakeTask() {
        mistakeTaskCount++;
    }

    public int getMistakeTask() {
        return mistakeTaskCount;
    }

    /**
     * 是否需要展示引导，新人红包弹窗展示时置为false
     */
    public boolean needShowGuide = false;

    public boolean isNeedShowGuide() {
        return needShowGuide;
    }

    public void setNeedShowGuide(boolean needShowGuide) {
        this.needShowGuide = needShowGuide;
    }

    /**
     * Decides whether the mistake-touch dialog may show, from the configured min and max task
     * intervals and mistakeTaskCount. It returns false with no config, with both bounds 0, or
     * while the risk-control flag is set, and leaves the count untouched in those cases. Otherwise
     * it takes the inverted-bounds branch below or draws a random target; on true the count resets
     * to 0 so counting starts over.
     */
    public boolean checkMistakeTask() {
        NewDynamicConfig.MistakeTouchConf conf = DataApi.getInstance().getMistakeTouchConf();
        //如果业务配置中传入的配置为 null, 则不展示弹窗
        if (conf == null) {
            return false;
        }
        Log.e("pgiapc666", " AdDialog 延时展示 " + conf.getMaxIntervalNum() + " -- " + conf.getMinIntervalNum() + " now " + mistakeTaskCount);
        //业务配置中传入的配置为 0 时, 不展示弹窗
        if (conf.getMinIntervalNum() == 0 && conf.getMaxIntervalNum() == 0) {
            return false;
        }
        //风控标记误触时，不展示弹窗
        if (RiskControlManager.getInstance().hasNativeMistakeFlag()) {
            return false;
        }

        //设置的最小任务间隔大于当前执行的任务个数且设置的最大任务间隔小于等于当前执行的任务个数时，展示弹窗
        if (conf.getMinIntervalNum() > mistakeTaskCount
                && conf.getMaxIntervalNum() <= mistakeTaskCount) {
            if (mistakeTaskCount >= conf.getMaxIntervalNum()) {
                mistakeTaskCount = 0;
                return true;
            }
            return false;
        }

        int taskCount = 0;
        Random random = new Random();
        // The target is min when max does not exceed min; otherwise it is min plus nextInt(max -
        // min), which lies in [min, max - 1] because nextInt excludes its bound. Example: min 3,
        // max 6 draws 3, 4 or 5, so a count of 4 passes on draws 3 or 4 and fails on 5. Sending
        // the equal case here also keeps nextInt's bound positive, which it requires.
        if (conf.getMaxIntervalNum() <= conf.getMinIntervalNum()) {
            taskCount = conf.getMinIntervalNum();
        } else {
            taskCount = conf.getMinIntervalNum() + random.nextInt(conf.getMaxIntervalNum() - conf.getMinIntervalNum());
        }

        // A new target is drawn on every call, so a show depends on the count reaching this call's
        // draw. The count resets only when it does.
        if (mistakeTaskCount >= taskCount) {
            mistakeTaskCount = 0;
            return true;
        }
        return false;
    }

    /**
     * Runs the action behind a bonus dialog button by action type: 1 succeeds at once with isVideo
     * false, 2 plays a rewarded video, 3 opens a share. Any other type returns without calling the
     * callback, so nothing is reported and the handlers never dismiss their dialog.
     */
    @LintSuppress("MissingPermission")
    public final void startBonusAction(Activity activity, int rewardGoldType, String rewardSign, String adParams, BonusActionCallback callback) {
        switch (rewardGoldType) {
            case 1:
                callback.onSuccess(rewardSign, false);
                break;
            case 2:
                // With no network the user gets a toast and the callback is not called at all,
                // neither onFail nor videoClose.
                if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                    ToastUtils.toast(R.string.hzwz_tips_no_network);
                    return;
                }
                // An empty ad place falls back to the in-app timer key; TaskBonusClickListener
                // always passes an empty string, so task bonuses use this key.
                if (TextUtils.isEmpty(adParams)) {
                    //兼容旧的,新的从最后一个参数传递
                    adParams = AdPlaceEnum.AppInnerTimer.getKey();
                }
                Log.e("pgaipcdialogapi", "adParams--->" + adParams);
                QuickManager.INSTANCE.watchRewardVideo(activity, adParams, true, 0, new AdCallback3() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLoadSuccess(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onAdLoadFail(WZAdError wzAdError) {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowFail(WZAdError wzAdError) {

                    }

                    @Override
                    public void onReward(long playTime) {
                        if (callback != null) {
                            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                            long vt = 0;
                            if (config != null && config.getAppIn() != null) {
                                vt = config.getAppIn().getVt();
                            }
                            // The threshold is the configured value when it is positive, otherwise
                            // 5000. Example: with no config, playTime 3000 reports onFail plus a
                            // toast, while 6000 reports onSuccess with isVideo true.
                            if (playTime < (vt > 0 ? vt : 5000)) {
                                callback.onFail("暂无奖励！");
                                ToastUtils.toast("暂无奖励！");
                            } else {
                                callback.onSuccess(rewardSign, true);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                        // videoClose is posted 1000 ms later on a Handler bound to the looper of
                        // the thread delivering onAdClosed, so the handlers dismiss their dialog a
                        // second after the ad closes rather than at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.videoClose();
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onRewardEarned(long playTime) {

                    }
                });
                break;
            case 3:
                // Cancel and error both report the same localized share-failed text, and only
                // onResult grants, always with isVideo false.
                showShareDialog(activity, new HZShareListener() {
                    @Override
                    public void onCancel() {
                        callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult() {
                        callback.onSuccess(rewardSign, false);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 定时红包 Toast节点
     *
     * @param activity
     * @param callback
     */
    public void showTimerBonus(Activity activity, BonusCallback callback, int rewardPoint) {
        showTimerBonus(activity, callback, rewardPoint, "");
    }

    /**
     * 定时红包 Toast节点
     *
     * @param activity
     * @param callback
     */
    public void showTimerBonus(Activity activity, BonusCallback callback, int rewardPoint, String sign) {
        showTimerBonus(activity, callback, rewardPoint, sign, "");
    }

    /**
     * 定时红包 Toast节点
     *
     * @param activity
     * @param callback
     * @param adParams 广告代码位置
     */
    public void showTimerBonus(Activity activity, BonusCallback callback, int rewardPoint, String sign, String adParams) {
        showTimerBonus(activity, callback, rewardPoint, sign, adParams, true);
    }

    /**
     * Main entry for timer bonuses; the shorter overloads fill sign and adParams with empty
     * strings and isShowTips with true. An invalid activity reports onSkip and nothing is fetched.
     * rewardPoint picks the scene code sent to getBonusInfo and is also handed to
     * TimerBonusCallback as its type, which decides the stats it records.
     */
    public void showTimerBonus(Activity activity, BonusCallback callback, int rewardPoint, String sign, String adParams, boolean isShowTips) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onSkip();
            return;
        }


        TimerBonusCallback bonusInfoCallback = new TimerBonusCallback(this, rewardPoint, activity, adParams, callback, isShowTips);
        //rewardPoint为2是特殊流程，走广告模板
        if (rewardPoint == 2) {
            DataApi.getInstance().getBonusInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getTimerSceneRewardRpVideo() + "#1", isShowTips, bonusInfoCallback);
        } else {
            // Type 5 sends the caller's sign unchanged; any type other than 2 and 5 sends the
            // plain timer reward point with the same "#1" suffix that type 2 adds to its video
            // key.
            if (rewardPoint == 5) {
                DataApi.getInstance().getBonusInfo(sign, isShowTips, bonusInfoCallback);
            } else {
                DataApi.getInstance().getBonusInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getTimerSceneRewardRp() + "#1", isShowTips, bonusInfoCallback);
            }
        }

    }


    /**
     * Gates the interstitial after a game dialog. It needs the close-popup config with its switch
     * at 1 and a minimum count above 0, then gameShowDialogCount at least that minimum and time
     * since interstitialCloseTime at least both the configured interval and the global ad
     * cooldown, each in seconds. Example: minimum 3, interval 30, cooldown 60, count 3, last close
     * 45 s ago gives false because the cooldown has not passed; at 61 s it gives true. Missing
     * config or a disabled switch gives false.
     */
    public final boolean canShowGameDialog() {
        AdConfigHolder holder = AdConfigHolder.INSTANCE;
        NewDynamicConfig.ClosePopChap chap = holder.getClosePopChap();
        if (chap != null) {
            AdLogger.logDebug("关闭广告弹插屏 gameShowDialogCount", "" + gameShowDialogCount);
            AdLogger.logDebug("关闭广告弹插屏 interstitialCloseTime", "" + (System.currentTimeMillis() - interstitialCloseTime));
            if (holder.getClosePopChap().getShowInterstitialSwitch() == 1
                    && holder.getClosePopChap().getShowInterstitialMinimumNum() > 0) {
                long adInterval = holder.getGlobalAdCooldown();
                return gameShowDialogCount >= holder.getClosePopChap().getShowInterstitialMinimumNum()
                        && System.currentTimeMillis() - interstitialCloseTime
                        >= holder.getClosePopChap().getShowInterstitialTime() * 1000L
                        && System.currentTimeMillis() - interstitialCloseTime >= adInterval * 1000L;
            }
        } else {
            AdLogger.logDebug("关闭广告弹插屏", "未获取到配置");
        }
        return false;
    }

    /**
     * 分享挂件(挂件不显示Toast)
     *
     * @param activity
     * @param callback
     */
    public void showShareBonus(Activity activity, int rewardPoint, String sign, BonusCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ShareManager.INSTANCE.share(activity, ShareLoc.GAME, new HZShareListener() {
            @Override
            public void onCancel() {
                callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onResult() {
                if (callback != null) {
                    Log.e("pgaipcdialogapi", "分享成功~~~");
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 分享挂件
     *
     * @param activity
     * @param listener
     */
    public void showShareDialog(Activity activity, HZShareListener listener) {
        ShareManager.INSTANCE.share(activity, listener);
    }

    /**
     * 任务结束完成 Toast节点
     *
     * @param activity
     * @param callback
     */
    public void showTaskBonus(Activity activity, int rewardPoint, String sign, BonusCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        TaskBonusCallback bonusCallback = new TaskBonusCallback(this, activity, rewardPoint, callback);

        DataApi.getInstance().getBonusInfo(sign, true, bonusCallback);
    }

    /**
     * 返回弹窗
     *
     * @param activity
     */
    public void showExitDialog(Activity activity) {
        showExitDialog(activity, null);
    }

    /**
     * 返回弹窗
     *
     * @param activity
     * @param callback
     */
    public void showExitDialog(Activity activity, ExitDialog.OnExitCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    if (callback != null) {
                        callback.exit();
                    }
                } else {
                    ExitTipBean exitTipBean = response.getJavaBean(ExitTipBean.class);
                    if (null != exitTipBean) {
                        ExitDialog exitDialog = new ExitDialog(activity, exitTipBean).setCallback(callback);
                        DialogQueueManager.INSTANCE.addTask(activity, exitDialog, true);
                    } else {
                        if (callback != null) {
                            callback.exit();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (callback != null) {
                    callback.exit();
                }
            }
        };

        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(ApiService3.class).getExitTip(RequestBodies.buildExitTipBody(null)),
                        observer);
            }
        });
    }

    /**
     * 更新弹窗
     *
     * @param activity
     * @param versionBean
     * @param callback
     */
    public void showUpdateDialog(Activity activity, VersionBean versionBean, OnCheckUpdateCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        BaseDialog checkVersionDialog = new CheckVersionDialog(activity, versionBean);
        checkVersionDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onResume() {
            }
        });
        DialogQueueManager.INSTANCE.addTask(activity,
                checkVersionDialog, true);
    }

    /**
     * 检查更新
     *
     * @param activity
     */
    public void checkUpdate(Activity activity) {
        checkUpdate(activity, null);
    }

    /**
     * 检查更新
     *
     * @param activity
     * @param callback
     */
    public void checkUpdate(Activity activity, OnCheckUpdateCallback callback) {
        checkUpdate(activity, callback, true);
    }

    /**
     * 检查更新
     *
     * @param activity
     * @param callback
     * @param showDialog
     */
    public void checkUpdate(Activity activity, OnCheckUpdateCallback callback, boolean showDialog) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                if (response.getError()) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }
                VersionBean versionBean = response.getJavaBean(VersionBean.class);
                if (null == versionBean) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }

                // Written off the main thread before any branch below, so it is stored whether the
                // result is an intercept, an update or neither.
                TaskExecutor2.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), Integer.valueOf(versionBean.getVersionId()));
                        SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), Integer.valueOf(versionBean.getVersionId()));
                    }
                });

                // Intercept types 3 and 4 show InterceptDownloadDialog directly rather than
                // through the queue and return before isUpdate is read. Its dismissal reports
                // onCancelUpdate then onComplete; with showDialog false only onComplete is sent.
                if (3 == versionBean.getInterceptType() || 4 == versionBean.getInterceptType()) {
                    if (showDialog) {
                        InterceptDownloadDialog interceptDownloadDialog = new InterceptDownloadDialog(activity,
                                versionBean.getInterceptType(), false, versionBean.getTargetAppVersionVO());
                        interceptDownloadDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDismiss() {
                                if (callback != null) {
                                    callback.onCancelUpdate();
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onResume() {
                            }
                        });
                        interceptDownloadDialog.show();
                    } else if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }

                if (1 == versionBean.getIsUpdate()) {
                    // Set before any dialog and regardless of showDialog.
                    HttpClient.setHasNewVersion(true);
                    if (callback != null) {
                        callback.onUpdate();
                    }
                    if (showDialog) {
                        BaseDialog checkVersionDialog = new CheckVersionDialog(activity, versionBean);
                        checkVersionDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDismiss() {
                                if (callback != null) {
                                    callback.onCancelUpdate();
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onResume() {
                            }
                        });
                        DialogQueueManager.INSTANCE.addTask(activity,
                                checkVersionDialog, true);
                    }
                } else {
                    if (callback != null) {
                        callback.onNoUpdate();
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (callback != null) {
                    callback.onCheckFail();
                }
            }
        };
        // The request is created on the IO executor, subscribed on the io scheduler and observed
        // on the main thread, so the observer's callbacks, which construct and queue dialogs, run
        // on the UI thread.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.getService(ApiService3.class).checkVersion(RequestBodies.buildVersionBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        });
    }


    /**
     * 赚更多挂件弹窗(挂件弹窗不显示Toast)
     *
     * @param activity
     * @param callback
     */
    public void showEarmMoreDialog(Activity activity, EarnMoreDialog.EarnMoreCallback callback) {
        DialogManager.getInstance().showEarnMore(activity, callback);
    }

    /**
     * 获取奖励提示挂件(挂件弹窗不显示Toast)
     *
     * @param activity
     * @param rewardPreCond
     * @param currencyType
     * @param showReceiveTips
     * @param callback
     */
    public void showRewardNoticeDialog(Activity activity, String rewardPreCond, int currencyType, boolean showReceiveTips,
                                       DialogManager.OnRewardNoticeDialogCallback callback) {
        DialogManager.getInstance().showRewardNotice(activity, false, rewardPreCond, currencyType,
                callback, true, true, showReceiveTips);
    }

    /**
     * 权限挂件
     *
     * @param activity
     * @param callback
     */
    public PermissionDialog showPermissionDialog(Activity activity, PermissionDialog.OnPermissionCallback callback) {
        PermissionDialog permissionDialog = new PermissionDialog(activity, callback);
        permissionDialog.show();
        return permissionDialog;
    }

    /**
     * 拒绝赚钱挂件
     *
     * @param activity
     * @param callback
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionDialog = new PermissionRefuseDialog(activity, callback);
        permissionDialog.show();
        return permissionDialog;
    }

    /**
     * 拒绝赚钱挂件
     *
     * @param activity
     * @param desc
     * @param callback
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String desc, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionDialog = new PermissionRefuseDialog(activity, desc, callback);
        DialogQueueManager.INSTANCE.addTask(activity, permissionDialog, true);
        return permissionDialog;
    }

    /**
     * 拒绝赚钱挂件,与普通拒绝赚钱区别在于点击后禁止关闭
     *
     * @param activity
     * @param desc
     * @param mustRequest
     * @param callback
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String desc, boolean mustRequest, PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        PermissionRefuseDialog permissionDialog = new PermissionRefuseDialog(activity, desc, mustRequest, callback);
        permissionDialog.show();
        return permissionDialog;
    }

    /**
     * 隐私弹窗
     *
     * @param activity
     * @param callback
     */
    public PrivacyDialog showPrivacyDialog(Activity activity, PrivacyDialog.OnPrivacyCallback callback) {
        PrivacyDialog dialog = new PrivacyDialog(activity, callback);
        dialog.show();
        return dialog;
    }

    /**
     * 弹窗出现广告
     *
     * @param activity
     */
    public void showChap(Activity activity) {
        AdLogger.debug("showChap SdkType" + WZSDK.getSdkType());
        if (WZSDK.getSdkType() == 3 || WZSDK.getSdkType() == 4) {
            getInstance().gameShowDialogCount++;
            if (getInstance().canShowGameDialog()) {
                QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, 0, new AdCallback3() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLoadSuccess(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onAdLoadFail(WZAdError wzAdError) {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowFail(WZAdError wzAdError) {

                    }

                    @Override
                    public void onAdClosed(long playTime) {
                        interstitialCloseTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onRewardEarned(long playTime) {

                    }
                });
            }
        }
    }


    /**
     * 活动弹窗出现广告
     *
     * @param activity
     */
    public void showActivityChap(Activity activity) {
        getInstance().activityShowDialogCount++;
        if (getInstance().canShowActivityDialog()) {
            QuickManager.INSTANCE.watchInterstitialVideo(activity, AdPlaceEnum.CloseDialogChap.getKey(), false, 0, new AdCallback3() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdLoadSuccess(WzAdInfo wzAdInfo) {

                }

                @Override
                public void onAdLoadFail(WZAdError wzAdError) {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdShowFail(WZAdError wzAdError) {

                }

                @Override
                public void onAdClosed(long playTime) {
                    interstitialCloseTime = System.currentTimeMillis();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onRewardEarned(long playTime) {

                }
            });
        }
    }

    /**
     * Allows the activity-dialog interstitial when the activity config exists with a positive
     * close-count threshold and activityShowDialogCount has reached it. The time since
     * interstitialCloseTime must also be at least both the configured interval and the global
     * cooldown, in seconds. Example: threshold 2, interval 10, cooldown 0, count 2 and 15 s since
     * the last close gives true, while count 1 gives false. Missing config or a threshold of 0
     * gives false.
     */
    public final boolean canShowActivityDialog() {
        boolean result = false;
        if (AdConfigHolder.INSTANCE.getActivityAdConfig() != null
                && AdConfigHolder.INSTANCE.getActivityAdConfig().getClosePop_ups_table_plaque() > 0) {
            int closePop_ups = AdConfigHolder.INSTANCE.getActivityAdConfig().getClosePop_ups_table_plaque();
            int interval_time = AdConfigHolder.INSTANCE.getActivityAdConfig().getInterval_time_table_plaque();
            long adInterval = AdConfigHolder.INSTANCE.getGlobalAdCooldown();
            AdLogger.logDebug("活动广告配置", "关闭弹窗多少次触发插屏：" + closePop_ups + "，目前关闭弹窗多少次：" + activityShowDialogCount);
            AdLogger.logDebug("活动广告配置", "触发插屏间隔时间（秒）：" + interval_time + "，目前关闭插屏多少时间：" + (System.currentTimeMillis() - interstitialCloseTime) / 1000);
            if (activityShowDialogCount >= closePop_ups) {
                if (System.currentTimeMillis() - interstitialCloseTime >= (interval_time * 1000L)) {
                    if (System.currentTimeMillis() - interstitialCloseTime >= (adInterval * 1000)) {
                        result = true;
                    }
                }
            }
        } else {
            AdLogger.logDebug("活动广告配置", "未获取到配置");
        }
        return result;
    }

    /**
     * 实名认证弹窗
     *
     * @param activity
     * @param callback
     */
    public void showAuthRealName(Activity activity, BonusCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d("pgaipc666", "实名认证弹框--->参数异常" + activity
                    + (activity != null ? "  -- " + activity.isFinishing() + "  --  " + activity.isDestroyed() : ""));
            return;
        }
        AuthRealNameDialog authRealNameDialog = new AuthRealNameDialog(activity, new AuthRealNameDialog.AuthRealNameCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSuccess()");
                    callback.onSuccess();
                }
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSkip()");
                    callback.onSkip();
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onFail()");
                    callback.onFail("实名认证失败。");
                }
            }
        });
        authRealNameDialog.show();
    }

    /**
     * 新人红包弹窗
     */
    public void showNewRedDialog(Activity activity, OnNewRedDialogCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onFail("activity is destroyed");
            return;
        }

        //拦截条件
        if (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket")) {
            AdLogger.warn("风控不允许展示新人红包弹窗");
            callback.onFail("风控不允许展示新人红包弹窗");
            return;
        }
        if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.NEW_RED)) {
            AdLogger.warn("防刷不允许展示新人红包弹窗");
            callback.onFail("防刷不允许展示新人红包弹窗");
            return;
        }
        if (TodaySpUtils.getBoolean("newerDialogShow", false)) {
            AdLogger.warn("今天展示过新人红包弹窗");
            callback.onFail("今天展示过新人红包弹窗");
            return;
        }

        // The lifetime count is raised below each time the dialog is queued, and no decrement
        // happens in this class, so a count of 3 blocks it from then on.
        if (SPUtils.getInt("newerDialogShowCount", 0) >= 3) {
            AdLogger.warn("累计展示新人红包弹窗超过3次");
            callback.onFail("累计展示新人红包弹窗超过3次");
            return;
        }

        // Seven days is 604,800,000 ms, which still fits in int arithmetic; a stored 0 or a
        // missing value skips this gate.
        if (SPUtils.getLong("sevenDay", 0) > 0 && (System.currentTimeMillis() - SPUtils.getLong("sevenDay", 0)) < (24 * 60 * 60 * 1000 * 7)) {
            AdLogger.warn("7天内不允许展示新人红包弹窗");
            callback.onFail("7天内不允许展示新人红包弹窗");
            return;
        }

        if (NoviceCheckManager.getInstance().getBallSwitch2() == 0) {
            AdLogger.warn("动态配置隐藏新人红包");
            callback.onFail("动态配置隐藏新人红包");
            return;
        }

        NoviceCheckManager.getInstance().getNoviceCheckAsync(new NoviceCheckManager.NoviceCheckCallback() {
            @Override
            public void onResult(NoviceCheckBean checkBean) {
                // With no result or an inactive campaign the dialog is skipped, and the guide flag
                // is re-enabled and the guide event dispatched, the same as after the dialog is
                // dismissed.
                if (checkBean == null) {
                    if (callback != null) {
                        callback.onFail("数据异常");
                    }
                    DialogApi.updateNeedShowGuide(DialogApi.this, true);

                    EventDispatcher.getInstance().dispatchEvent("show_guide_event_key");
                    return;
                }
                if (checkBean.getIsShow() == 0) {
                    if (callback != null) {
                        callback.onFail("新人红包活动未开启");
                    }
                    DialogApi.updateNeedShowGuide(DialogApi.this, true);
                    EventDispatcher.getInstance().dispatchEvent("show_guide_event_key");
                    return;
                }
                // The dialog shows the total amount from the check. The today flag and lifetime
                // count are written as soon as the dialog is queued, not when it appears, so a
                // queued dialog uses up the day and one of the 3 shows even before it is seen.
                NewRedDialog dialog = new NewRedDialog(activity, checkBean.getTotalAmt());
                dialog.setOnActionListener(new NewRedDialog.NewRedDialogListener() {
                    @Override
                    public void onShow() {
                        if (callback != null) {
                            callback.onShow();
                        }
                        // While the dialog is visible the guide flag stays off; onDismiss turns it
                        // back on and dispatches the guide event.
                        DialogApi.updateNeedShowGuide(DialogApi.this, false);
                    }

                    @Override
                    public void onClick() {
                        // Records the click stat, opens the novice-red entry, then dismisses the
                        // dialog.
                        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.HOME_NEW_GIFT_CLICK.key, "");
                        LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.NOVICE_RED);
                        dialog.dismiss();

                    }

                    @Override
                    public void onDismiss() {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        DialogApi.updateNeedShowGuide(DialogApi.this, true);
                        EventDispatcher.getInstance().dispatchEvent("show_guide_event_key");
                    }
                });
                DialogQueueManager.INSTANCE.addTask(activity, dialog);
                TodaySpUtils.putBoolean("newerDialogShow", true);
                SPUtils.putInt("newerDialogShowCount", SPUtils.getInt("newerDialogShowCount", 0) + 1);
            }
        });
    }

    /**
     * 拦截下载弹窗
     *
     * @param activity
     * @param callback
     */
    public void showInterceptDownloadDialog(Activity activity, int scene, VersionBean.RecBean recBean, InterceptDownloadDialog.OnContinueListener callback) {
        showInterceptDownloadDialog(activity, scene, recBean, false, callback);
    }

    /**
     * 拦截下载弹窗
     *
     * @param activity
     * @param callback
     */
    public void showInterceptDownloadDialog(Activity activity, int scene, VersionBean.RecBean recBean, boolean isCanClose, InterceptDownloadDialog.OnContinueListener callback) {
        // Shown directly, not through the dialog queue.
        InterceptDownloadDialog dialog = new InterceptDownloadDialog(activity, scene, isCanClose, recBean);
        dialog.setListener(callback);
        dialog.show();
    }


    /**
     * 根据样式创建奖励弹窗
     *
     * @param activity
     * @param type     弹窗样式
     */
    public final BonusBaseDialog createBonusDialog(Activity activity, int type) {
        if (type == BonusBaseDialog.BonusStyle.CURRENT.indexOf()) {
            return new BonusCurrentDialog(activity);
        } else if (type == BonusBaseDialog.BonusStyle.PASS.indexOf()) {
            return new BonusPassDialog(activity);
        } else if (type == BonusBaseDialog.BonusStyle.COMFORT.indexOf()) {
            return new BonusComfortDialog(activity);
        } else if (type == BonusBaseDialog.BonusStyle.SURPRISED.indexOf()) {
            return new BonusSurprisedDialog(activity);
        } else if (type == BonusBaseDialog.BonusStyle.TIMER.indexOf()) {
            return new BonusTimerDialog(activity);
        }
        return new BonusCurrentDialog(activity);
    }


    /**
     * Outcome of a bonus flow: onSuccess once the reward action succeeds, onFail with a message,
     * and onSkip when the dialog is closed or cannot be shown.
     */
    public interface BonusCallback {
        void onSuccess();

        void onFail(String msg);

        void onSkip();
    }

    /**
     * Result of startBonusAction: isVideo is true only when the reward came through the
     * rewarded-video branch, and videoClose arrives 1000 ms after that video's ad closes.
     */
    public interface BonusActionCallback {
        void onSuccess(String rewardSign, boolean isVideo);

        void onFail(String msg);

        void videoClose();
    }

    /**
     * Version-check outcome; when the request fails, onCheckFail is reported alone, without
     * onComplete.
     */
    public interface OnCheckUpdateCallback {
        void onCheckFail();

        void onUpdate();

        void onNoUpdate();

        void onCancelUpdate();

        void onComplete();
    }

    /**
     * onFail carries the reason of the gate or check that blocked the dialog.
     */
    public interface OnNewRedDialogCallback {
        void onShow();

        void onFail(String msg);

        void onDismiss();
    }
}
