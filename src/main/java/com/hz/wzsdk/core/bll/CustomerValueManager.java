/*
 * Singleton that decides when to offer the user-value reward popup, shows it and reports what the
 * user did. Checks start from refreshConfig (type 2, when recent eCPM is below the configured
 * average), the inspection timer (type 1) or outside callers. They go through CheckRequestTask and
 * CheckObserver back into showRewardDialog. That method applies app-status, re-entry, risk and
 * top-activity gates before queueing the dialog. Confirm and cancel both play a reward video whose
 * result is reported to the server. Static timestamps and dialogShowing are shared with
 * CheckObserver, and pendingCallback holds the one caller waiting for a result.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.value.UserValueRewardBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CustomerValueRewardDialog;
import com.lanmelor.ActivityStack;
import com.lanmelor.AdCallback3;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.ApiService;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.HzLogger;
import com.lanmelor.RequestParams;
import com.lanmelor.TaskRunner;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户价值弹窗管理类
 */
public class CustomerValueManager {

    /**
     * Stamped in the dialog's dismiss listener and read by CheckObserver's type 2 interval gate;
     * the initial 0 lets the first check pass.
     */
    public static long lastDismissTime = 0;// 记录上次弹窗关闭时间
    public static long lastCloseTime = 0; // the last reward video close
    public static long lastAdShowTime = 0; // the last full-screen video show

    /**
     * Touched only by isCooldownElapsed; being static, it spans every caller of that method.
     */
    private static long lastCheckTime = 0;// 记录上次检查时间
    /**
     * Cleared before each launch-mode video and set in onReward; read when that ad closes.
     */
    private boolean rewardGranted;  // 奖励到账标记
    /**
     * Set as soon as a dialog is queued, not when it appears, and cleared on dismiss, so a second
     * showRewardDialog is refused in between.
     */
    private static boolean dialogShowing = false;// 标记当前是否正在展示弹窗

    /**
     * Holds one callback at a time; requestCheckWithCallback overwrites whatever was stored
     * before.
     */
    private PopupCallback pendingCallback;// 回调引用

    public interface PopupCallback {
        void onCancelled();  // 不弹窗时回调
        void onDismissed();  // 弹窗关闭后回调
    }

    public static class InstanceHolder {
        /**
         * The JVM builds this instance when InstanceHolder is first loaded, which gives lazy
         * creation without explicit locking.
         */
        private static final CustomerValueManager instance = new CustomerValueManager();

        public static CustomerValueManager get() {
            return instance;
        }
    }

    private CustomerValueManager() {
    }

    public static CustomerValueManager getInstance() {
        return CustomerValueManager.InstanceHolder.get();
    }

    /**
     * Minutes from config times 60000; stays 0 until refreshConfig finds the popup section, so the
     * type 2 gate always passes before then.
     */
    public long intervalMillis = 0;// 弹窗之间的最小间隔（毫秒）
    /**
     * With the initial 0, no non-negative stored eCPM is below it, so refreshConfig triggers no
     * check until a value is loaded.
     */
    private double averageEcpm = 0;// ecpm均值

    /**
     * 刷新动态配置
     */
    public void refreshConfig() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // A missing config or section leaves intervalMillis and averageEcpm at their previous
        // values.
        if (config != null && config.getAppIn() != null) {
            if (config.getAppIn().getUserValuePopup() != null) {
                // For example, an interval of 5 minutes becomes 5 * 60 * 1000 = 300000 ms.
                this.intervalMillis = config.getAppIn().getUserValuePopup().getIntervalTime() * 60 * 1000L;
                this.averageEcpm = config.getAppIn().getUserValuePopup().getUsersECPMAverageValue();
            }
        }
        // Short-circuit: the full-screen average is computed only when the reward-video average is
        // not already below the threshold.
        if (isRewardEcpmBelowAverage() || isFullScreenEcpmBelowAverage()) {
            requestCheck(2);
        }

    }

    /**
     * 启动巡检定时器
     */
    public void startInspectionTimer() {
        // Stays 0 when config is absent, and then no timer is started.
        long intervalTime = 0;
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null) {
            if (config.getAppIn().getUserValuePopup() != null) {
                intervalTime = config.getAppIn().getUserValuePopup().getInspectionTime() * 60 * 1000L;
            }
        }
        HzLogger.logDebug("CustomerValueManager", "巡检模式开启计时---" + intervalTime);
        if (intervalTime > 0) {
            // Each tick asks the server whether to show the inspection-mode popup; the tick count
            // passed to doNext is not used.
            RxTimerUtils.get().interval(intervalTime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    HzLogger.logDebug("CustomerValueManager", "巡检模式检查是否弹窗");
                    CustomerValueManager.this.requestCheck(1);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 检测是否满足条件
     */
    public void requestCheck(int triggerType) {
        // The trigger type travels in the task to CheckObserver, which chooses between
        // showRewardDialog and cancelling the pending callback.
        TaskRunner.getInstance().executeSerialIo(new CheckRequestTask(this, triggerType));
    }

    /**
     * 带回调的请求检查方法
     */
    public void requestCheckWithCallback(int triggerType, PopupCallback callback) {
        // Stored before the request is sent so the observer finds it when the response arrives.
        this.pendingCallback = callback;
        requestCheck(triggerType);
    }

    /**
     * 展示弹窗
     */
    public void showRewardDialog(int triggerType, int gold, String rewardSign, int isCountdown, int countdownTime) {
        // Launch mode (3) skips the app-status check; other modes need the app to be IDLE.
        if (triggerType != 3 && (!AppEventManager.AppStatus.IDLE.equals(AppEventManager.INSTANCE.getAppStatus()))) {
            HzLogger.logDebug("CustomerValueManager", "当前正在播放广告，禁止展示弹窗");
            if (pendingCallback != null) {
                pendingCallback.onCancelled();
                pendingCallback = null;
            }
            return;
        }

        // 重入检查
        if (dialogShowing) {
            HzLogger.logDebug("CustomerValueManager", "弹窗显示中，禁止重复显示");
            if (pendingCallback != null) {
                pendingCallback.onCancelled();
                pendingCallback = null;
            }
            return;
        }

        if (isUserRiskBlocked()) {
            HzLogger.logDebug("CustomerValueManager", "当前用户已中风控、防刷，禁止展示弹窗");
            if (pendingCallback != null) {
                pendingCallback.onCancelled();
                pendingCallback = null;
            }
            return;
        }

        // 检查当前页面
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // A null top activity also fails instanceof and is refused.
        if (!(activity instanceof BaseActivity)) {
            HzLogger.logDebug("CustomerValueManager", "当前不是我们自己的页面，不展示弹窗");
            if (pendingCallback != null) {
                pendingCallback.onCancelled();
                pendingCallback = null;
            }
            return;
        }

        CustomerValueRewardDialog rewardDialog = new CustomerValueRewardDialog(activity, gold, isCountdown, countdownTime);
        // The dialog goes through the shared dialog queue, and its listeners are attached just
        // after queueing.
        DialogQueueManager.INSTANCE.addTask(activity, rewardDialog);
        dialogShowing = true; // 标记弹窗开始显示

        // Trigger report codes used here: 5 for a countdown dialog, 1 otherwise, then 4 on
        // confirm, 2 on cancel and 3 on the close button.
        CustomerValueManager.getInstance().reportTriggerEvent(triggerType, isCountdown == 1 ? 5 : 1);
        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the re-entry flag, stamps the time the type 2 gate compares against, and
                // tells the waiting caller once, then forgets it.
                dialogShowing = false;
                CustomerValueManager.lastDismissTime = System.currentTimeMillis(); // 记录关闭时间

                if (getPendingCallback() != null) {
                    getPendingCallback().onDismissed();
                    setPendingCallback(null);
                }
            }
        });
        rewardDialog.setOnActionListener(new CustomerValueRewardDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                CustomerValueManager.getInstance().reportTriggerEvent(triggerType, 4);
                playRewardVideo(activity, triggerType, rewardSign, rewardDialog);
            }

            @Override
            public void onCancel() {
                CustomerValueManager.getInstance().reportTriggerEvent(triggerType, 2);
                // Cancel also starts the video; it differs from confirm only in the reported code.
                playRewardVideo(activity, triggerType, rewardSign, rewardDialog);
            }
        });

        // 关闭按钮
        rewardDialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerValueManager.getInstance().reportTriggerEvent(triggerType, 3);
            }
        });
    }

    /**
     * Launch mode uses a single reward video and tracks the reward through rewardGranted, while
     * other modes use QuickManager.start and its reward status. In both paths the dialog is
     * dismissed only once the ad outcome is known, which fires the dismiss listener set in
     * showRewardDialog.
     */
    private void playRewardVideo(Activity activity, int triggerType, String rewardSign, AdDialog dialog) {
        // Reset so a reward from an earlier video is not carried into this one.
        rewardGranted = false; // 重置标记
        if (triggerType == 3) {
            QuickManager.INSTANCE.watchSingleRewardVideo(activity, AdPlaceEnum.Others.getKey(), true, 1, new AdCallback3() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdError(WZAdError adError) {
                }

                @Override
                public void onVideoError(WZAdError adError) {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdReady(WzAdInfo adInfo) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed(long totalViewTime) {
                    dialog.dismiss();
                    // Reports 1 only if onReward fired before the close, otherwise 0.
                    reportReward(rewardGranted ? 1 : 0, rewardSign);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onReward(long totalViewTime) {
                    rewardGranted = true;
                }
            });
        } else {
            // Mode 2 and the "OPERATE_WATCH_VIDEO" scene string are passed to QuickManager as they
            // stand.
            QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO", AdPlaceEnum.Others.getKey(), new QuickManager.QuickCallback() {
                @Override
                public void onSuccess(String scene) {

                }

                @Override
                public void onFail(String scene, String msg) {

                }

                @Override
                public void onRewardStatus(boolean rewardAchieved) {
                    dialog.dismiss();
                    // Here the reward flag comes straight from QuickManager rather than from
                    // rewardGranted.
                    reportReward(rewardAchieved ? 1 : 0, rewardSign);
                }

                @Override
                public void onAdInfo(WzAdInfo gmAdNativeInfo) {

                }

                @Override
                public void onVideoPlayComplete() {

                }
            });
        }
    }

    /**
     * 判断用户是否因风控/防刷受限
     */
    public static boolean isUserRiskBlocked() {
        return AdLimitChecker.getInstance().shouldBlockAd();
    }

    /**
     * 距上次检查是否已超过一分钟
     */
    public final boolean isCooldownElapsed() {
        // Returns true at most once per 60000 ms and records the time when it does. Starting from
        // 0, a call at t is true, at t+30000 false, and at t+61000 true.
        long now = System.currentTimeMillis();
        if (now - lastCheckTime > 1 * 60 * 1000) {
            lastCheckTime = now;
            return true;
        }
        return false;
    }

    /**
     * ecpm均值-除法运算
     *
     * @param scale 小数点保留位数
     */
    public double divide2(double v1, double v2, int scale) {
        // Zero is accepted and rounds to whole numbers.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // HALF_DOWN rounds an exact half toward zero: 2.345 gives 2.34, and 7/3 gives 2.33. A zero
        // divisor throws ArithmeticException, but callers here pass only 2 or 3.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * 看了赚-是否展示-全屏ecpm均值与动态设置均值做对比
     */
    public boolean isFullScreenEcpmBelowAverage() {
        // Expects a stored string like "1;2;3;" with a trailing semicolon; an empty string or one
        // without the trailing ';' gives false. A non-numeric entry makes parseDouble throw
        // NumberFormatException.
        String avFullEcpm = TodaySpUtils.getString("fullEcpm", "");
        if (!TextUtils.isEmpty(avFullEcpm)) {
            if (avFullEcpm.endsWith(";")) {//1;2;3
                String[] values = avFullEcpm.substring(0, avFullEcpm.length() - 1).split(";");
                if (values.length == 1) {
                    double ecpm = Double.parseDouble(values[0]);
                    HzLogger.debug("全屏ecpm avRewardEcpm1:" + ecpm);
                    if (ecpm < averageEcpm) {
                        return true;
                    }
                } else if (values.length == 2) {
                    double rewardEcpmTotal = 0;
                    for (int i = 0; i < 2; i++) {
                        rewardEcpmTotal = rewardEcpmTotal + Double.parseDouble(values[i]);
                    }
                    // For "3;4;" the total is 7 and the average 3.5.
                    double avRewardEcpm2 = divide2(rewardEcpmTotal, 2, 2);
                    HzLogger.debug("全屏ecpm avRewardEcpm2:" + avRewardEcpm2);
                    if (avRewardEcpm2 < averageEcpm) {
                        return true;
                    }
                } else if (values.length > 2) {
                    double rewardEcpmTotal = 0;
                    // Only the first three entries are averaged even if more are stored, so
                    // "1;2;4;5;" averages to 7 / 3 = 2.33.
                    for (int i = 0; i < 3; i++) {
                        rewardEcpmTotal = rewardEcpmTotal + Double.parseDouble(values[i]);
                    }
                    double avRewardEcpm2 = divide2(rewardEcpmTotal, 3, 2);
                    HzLogger.debug("全屏ecpm avRewardEcpm3:" + avRewardEcpm2);
                    if (avRewardEcpm2 < averageEcpm) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 看了赚-是否展示-激励ecpm均值与动态设置均值做对比
     */
    public boolean isRewardEcpmBelowAverage() {
        // Same parsing and averaging as the full-screen check, applied to the stored reward-video
        // eCPM values.
        String avRewardEcpm = TodaySpUtils.getString("rewardEcpm", "");
        if (!TextUtils.isEmpty(avRewardEcpm)) {
            if (avRewardEcpm.endsWith(";")) {//1;2;3
                String[] values = avRewardEcpm.substring(0, avRewardEcpm.length() - 1).split(";");
                if (values.length == 1) {
                    double ecpm = Double.parseDouble(values[0]);
                    HzLogger.debug("激励ecpm avRewardEcpm1:" + ecpm);
                    if (ecpm < averageEcpm) {
                        return true;
                    }
                } else if (values.length == 2) {
                    double rewardEcpmTotal = 0;
                    for (int i = 0; i < 2; i++) {
                        rewardEcpmTotal = rewardEcpmTotal + Double.parseDouble(values[i]);
                    }
                    double avRewardEcpm2 = divide2(rewardEcpmTotal, 2, 2);
                    HzLogger.debug("激励ecpm avRewardEcpm2:" + avRewardEcpm2);
                    if (avRewardEcpm2 < averageEcpm) {
                        return true;
                    }
                } else if (values.length > 2) {
                    double rewardEcpmTotal = 0;
                    for (int i = 0; i < 3; i++) {
                        rewardEcpmTotal = rewardEcpmTotal + Double.parseDouble(values[i]);
                    }
                    double avRewardEcpm2 = divide2(rewardEcpmTotal, 3, 2);
                    HzLogger.debug("激励ecpm avRewardEcpm3:" + avRewardEcpm2);
                    if (avRewardEcpm2 < averageEcpm) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 激励广告播放结束后上报奖励
     *
     * @param rewardBeh  //广告奖励行为: 1有效奖励 0无效奖励
     * @param rewardSign //广告奖励签名
     */
    public void reportReward(int rewardBeh, String rewardSign) {
        // The QuickManager fields are read when the task runs, not when reportReward is called, so
        // they reflect the state at that moment.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("ecpm", QuickManager.INSTANCE.ecpm);
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("adType", QuickManager.INSTANCE.adType);
                params.put("rewardBeh", rewardBeh);
                params.put("rewardSign", rewardSign);
                params.put("segmentName", QuickManager.INSTANCE.segmentName);
                params.put("uuid", QuickManager.INSTANCE.uuid);
                params.put("placeId", QuickManager.INSTANCE.placeId);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).reportReward(RequestParams.of(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // Failures are shown to the user as a toast with the raw error text.
                        ToastUtils.toast(error);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            UserValueRewardBean userValueRewardBean = resultBean.getJavaBean(UserValueRewardBean.class);
                            // A reward toast appears only when gold is positive; otherwise the
                            // server's message is shown.
                            if (userValueRewardBean != null && userValueRewardBean.getGold() > 0) {
                                ToastUtils.toastReward(R.drawable.ic_notice_dialog_gold, "看视频", userValueRewardBean.getGold() + "金币");
                            } else {
                                ToastUtils.toast(resultBean.getMsg());
                            }
                        } else {
                            ToastUtils.toast(resultBean.getMsg());
                        }

                    }
                });
            }
        });

    }

    /**
     * 上报客户价值事件
     *
     * @param triggerType 触发类型 ,  1 巡检模式 2 看了赚模式 3 启动模式
     */
    public void reportTriggerEvent(int triggerType, int reportType) {
        // Parameters are built on the calling thread and the request runs through TaskRunner; its
        // response is not acted on.
        Map<String, Object> params = new HashMap<>();
        params.put("triggerType", triggerType);
        params.put("reportType", reportType);
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).reportTrigger(RequestParams.of(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);

                    }
                });
            }
        });

    }

    // Getter/Setter
    public PopupCallback getPendingCallback() {
        // CheckObserver and the dismiss listener use this pair to notify the waiting caller and
        // then clear it.
        return pendingCallback;
    }

    public void setPendingCallback(PopupCallback callback) {
        this.pendingCallback = callback;
    }


}
