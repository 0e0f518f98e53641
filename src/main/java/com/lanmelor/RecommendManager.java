/*
 * Decides when to show a recommended-app popup and keeps the data that decision needs. loadConfigs
 * starts three background fetches that fill recommendList, config and appList; each retries ten
 * seconds after a failed request through its own timer. startPopupInterval ticks mainTimer and
 * calls tryShowPopup. tryShowPopup checks a daily flag, the gap since the last dismissal and a
 * daily display limit, and then showRecommendDialog applies the click cap and the eCPM rules and
 * queues the dialog. dialogShowing and lastPopupTime are shared between the dialog's dismiss
 * callback and these checks.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.RecommendedNodesDialog;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 推荐APP管理中心
 */
public class RecommendManager {
    /**
     * Last dialog created by showRecommendDialog; it is checked first so that a visible dialog is
     * not replaced.
     */
    public RecommendedNodesDialog recommendDialog;
    //推荐弹框配置
    public RecommendNodesCfgBean config;
    //后台获取的推荐 APP列表
    public RecommendNodesBean recommendList;
    /**
     * Collection filled by fetchAppList; pickRecommendApp chooses from it, while hasUninstalledApp
     * and the show checks use recommendList.
     */
    public RecommendNodesBean appList;

    /**
     * 定时器
     */
    public RxTimerUtils mainTimer = RxTimerUtils.get(); // 弹窗间隔定时器
    public RxTimerUtils delayTimer = RxTimerUtils.get(); // 推荐列表获取失败后10秒重试
    public RxTimerUtils configTimer = RxTimerUtils.get();//配置获取失败后10秒重试
    public RxTimerUtils rewardTimer = RxTimerUtils.get(); // 合集获取失败后10秒重试
    /**
     * Wall-clock millis of the last dialog dismissal; it starts at 0, so the first tryShowPopup
     * passes its 10-second gap check.
     */
    public long lastPopupTime;
    /**
     * True from the moment a dialog is queued until its onDismiss runs, which covers the time it
     * waits in the dialog queue before showing.
     */
    public boolean dialogShowing = false;

    /**
     * The holder class is initialized on first access to instance, so the shared object is built
     * once by JVM class initialization.
     */
    public static class InstanceHolder {
        public static final RecommendManager instance = new RecommendManager();

        public static RecommendManager getInstance() {
            return instance;
        }
    }

    public RecommendManager() {

    }

    public static RecommendManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The three requests run independently on the IO executor; their order here does not order
     * their results.
     */
    public void loadConfigs() {
        fetchRecommendList();
        fetchConfig();
        fetchAppList();
    }

    /**
     * Stops only the popup interval; a retry already scheduled on the other timers still runs.
     */
    public void cancelTimer() {
        if (mainTimer != null) {
            mainTimer.cancel();
        }
    }

    /**遍历获取未安装的APP*/
    public RecommendNodesBean.ListBean pickRecommendApp() {
        // Returns the first entry that is not installed and whose app name differs from this app's
        // own name; if no entry passes, the first entry is returned anyway, so a non-empty list
        // never yields null.
        if (appList == null || appList.getAppRecommendVOS() == null || appList.getAppRecommendVOS().isEmpty()) {
            return null;
        }
        for (RecommendNodesBean.ListBean r : appList.getAppRecommendVOS()) {
            if (!AppInfoUtils.isInstalled(r.getPackageName(), XUtil.getContext()) && !AppInfoUtils.getAppName(XUtil.getContext()).equals(r.getAppName())) {
                return r;
            }
        }
        return appList.getAppRecommendVOS().get(0);
    }

    /**
     * 提供（相对）精确的除法运算，按 scale 位小数舍入（ROUND_HALF_DOWN），除数为0时返回0
     */
    public double divide3(double v1, double v2, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal form; for example, divide3(10, 3,
        // 2) gives 3.33, and HALF_DOWN turns an exact tie such as 0.125 into 0.12.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // A zero divisor returns 0 instead of letting BigDecimal throw ArithmeticException.
        if (v2 == 0) {
            return 0;
        }
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * 激励视频ecpm检测
     * return false 激励ecpm未达到拉取推荐条件 return true 激励ecpm已达到拉取推荐条件
     */
    public boolean checkRewardEcpm() {
        boolean isRec = false;
        // 获取激励ecpm
        String rewardEcpm = TodaySpUtils.getString("rewardEcpm", "");
        // Reads config from the shared instance rather than from this object.
        RecommendNodesCfgBean cfgBean = RecommendManager.getInstance().config;
        // The stored string is a ';'-terminated list; without the trailing ';' it is ignored and
        // the method returns false.
        if (cfgBean != null && !TextUtils.isEmpty(rewardEcpm) && rewardEcpm.endsWith(";")) {
            rewardEcpm = rewardEcpm.substring(0, rewardEcpm.length() - 1);
            String[] ecpmStr = rewardEcpm.split(";");
            // Example: "12.5;20;30;" with checkVideoNum 2 gives three entries; only the first two
            // are summed (32.5) and averaged to 16.25, and with avgVideoEcpm 20 the result is true
            // because the average is at or below the threshold. With checkVideoNum 0 the loop is
            // skipped, divide3 returns 0 and the result is true.
            if (ecpmStr.length >= cfgBean.getCheckVideoNum() && cfgBean.getAvgVideoEcpm() > 0) {
                double countRewardEcpm = 0;// 激励ecpm总值
                // avRewardEcpm 激励ecpm 平均值
                for (int i = 0; i < cfgBean.getCheckVideoNum(); i++) {
                    // A non-numeric entry throws NumberFormatException out of this method.
                    double ecpm = Double.parseDouble(ecpmStr[i]);
                    countRewardEcpm += ecpm;
                }
                HzLogger.debug("激励ecpm countRewardEcpm:" + countRewardEcpm);
                double avRewardEcpm = divide3(countRewardEcpm, cfgBean.getCheckVideoNum(), 2);
                HzLogger.debug("激励ecpm avRewardEcpm:" + avRewardEcpm);
                if (avRewardEcpm <= cfgBean.getAvgVideoEcpm()) {
                    isRec = true;
                }
            }
        }
        return isRec;
    }

    /**
     * 是否有未安装的应用
     */
    public boolean hasUninstalledApp() {
        if (recommendList == null || recommendList.getList() == null || recommendList.getList().size() == 0) {
            HzLogger.debug("推荐APP列表为空");
            return false;
        }
        //是否有未安装的应用
        boolean isHaveuninstalled = false;

        // Stops at the first package that is not installed; a list whose packages are all
        // installed returns false.
        for (RecommendNodesBean.ListBean bean : recommendList.getList()) {
            if (!AppInfoUtils.isInstalled(bean.getPackageName(), XUtil.getContext())) {
                isHaveuninstalled = true;
                break;
            }
        }

        return isHaveuninstalled;
    }

    //显示推荐弹框
    public final void showRecommendDialog(Activity activity) {
        // There are two guards: a visible dialog, and dialogShowing, which also covers a dialog
        // still waiting in the queue.
        if (recommendDialog != null && recommendDialog.isShowing()) {
            return;
        }
        // 检查推荐弹框是否已加入队列且尚未关闭
        if (dialogShowing) {
            // 已有弹窗显示中
            return;
        }

        //检查点击次数上限
        if (config != null && config.getPopupMaxClickNum() > 0) {
            // The cap applies only when popupMaxClickNum is positive; the popup is blocked when
            // either the configured clickNum or today's stored clickPopopDownload count reaches
            // it.
            if (config.getClickNum() >= config.getPopupMaxClickNum()
                    || TodaySpUtils.getInt("clickPopopDownload", 0) >= config.getPopupMaxClickNum()) {
                //单日推荐点击数大于最大点击上限
                HzLogger.debug("单日推荐点击数大于最大点击上限");
                return;
            }
        }

        // 检查是否达到ecpm平均值推荐条件 或 前端推荐开关
        if (checkRewardEcpm() || checkFullEcpm() || FlowPolicyManager.getInstance().frontEndRec == 1) {
            // 创建新的RecommendedNodesDialog实例
            recommendDialog = new RecommendedNodesDialog(activity);
            // 加入弹框队列显示推荐弹框
            DialogQueueManager.INSTANCE.addTask(activity, recommendDialog, false);

            // 将对话框显示状态标志设置为true
            dialogShowing = true;
            // 添加对话框监听器
            recommendDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
                // 当对话框显示时，不做任何操作
                @Override
                public void onShow() {

                }

                // 当对话框被取消时，不做任何操作
                @Override
                public void onCancel() {

                }

                // 当对话框被恢复时，不做任何操作
                @Override

                public void onResume() {

                }


                // This is the only callback that clears dialogShowing; it also stamps
                // lastPopupTime, which makes tryShowPopup wait 10 seconds before another attempt.
                @Override
                public void onDismiss() {
                    // 将对话框显示状态标志设置为false
                    dialogShowing = false;
                    lastPopupTime = System.currentTimeMillis();

                }
            });
        } else {
            // 打印日志，表示ecpm平均值未到达条件
            HzLogger.debug("ecpm平均值未到达条件");
            // Reached when neither eCPM average qualifies and frontEndRec is not 1, so nothing is
            // queued.
            return;
        }
    }

    /**
     * 获取合集
     */
    public void fetchAppList() {
        // On success without an error flag, appList is replaced by the parsed bean. An error flag
        // leaves the old value and schedules no retry, while onFail schedules a refetch in 10
        // seconds, with no limit on attempts.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean tResultBean) {
                super.onSuccess(tResultBean);
                if (!tResultBean.getError()) {
                    appList = tResultBean.getJavaBean(RecommendNodesBean.class);
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                scheduleFetchAppList();
            }
        };

        // The request is issued from the IO executor, and the observer callbacks then write the
        // shared field.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getAppList(RequestParams.build(null)), observer);
            }
        });
    }

    /**
     * 获取推送列表
     */
    public void fetchRecommendList() {
        // Same flow as fetchAppList, filling recommendList and retrying through delayTimer.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
            @Override
            public void onSuccess(ResultBean tResultBean) {
                super.onSuccess(tResultBean);
                if (!tResultBean.getError()) {
                    recommendList = tResultBean.getJavaBean(RecommendNodesBean.class);
                }
            }
            @Override
            public void onFail(String e) {
                super.onFail(e);
                scheduleFetchRecommendList();
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getRecommendList(RequestParams.build(null)), observer);
            }
        });
    }

    /**
     * 获取动态配置中高价值产品列表配置项 activelimitnum，无配置时返回0
     **/
    public int getActiveLimitNum() {
        // Returns 0 when any level of the dynamic config is missing.
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPopUpWindow() != null) {
            return dynamicConfig.getAppIn().getPopUpWindow().getActivelimitnum();
        }
        return 0;
    }

    /**
     * Passes 0, which is not 2, so every check in checkShowCondition applies.
     */
    public boolean canShowPopup() {
        return checkShowCondition(0);
    }

    /**
     * 检查弹窗展示条件：推荐列表不为空、点击次数上限、ecpm条件
     */
    public boolean checkShowCondition(int from) {
        // 判断推荐列表是否为空，如果为空，则不满足条件
        if (recommendList == null || recommendList.getList() == null || recommendList.getList().size() == 0) {
            HzLogger.debug("推荐APP列表为空");
            return false;
        }
        //from 为 2 时只要求推荐列表不为空
        if (from == 2) {
            // from == 2 needs only a non-empty recommendList; any other value adds the click cap
            // and the eCPM rules, the same as showRecommendDialog.
            return true;
        }

        // 检查点击次数是否达到上限
        if (config != null && config.getPopupMaxClickNum() > 0) {
            if (config.getClickNum() >= config.getPopupMaxClickNum()
                    || TodaySpUtils.getInt("clickPopopDownload", 0) >= config.getPopupMaxClickNum()) {
                HzLogger.debug("单日推荐点击数大于最大点击上限");
                return false;
            }
        }

        // 检查激励/全屏视频的eCPM
        if (checkRewardEcpm() || checkFullEcpm() || FlowPolicyManager.getInstance().frontEndRec == 1) {
            // True when either eCPM average qualifies or frontEndRec is 1, the same condition that
            // showRecommendDialog uses.
            return true;
        } else {
            HzLogger.debug("没有达到配置要求");
            return false;
        }
    }

    /**
     * 检查全屏eCPM
     */
    public boolean checkFullEcpm() {
        // Same parsing and averaging as checkRewardEcpm, here on the stored fullEcpm string with
        // checkFullVideoNum and avgFullVideoEcpm.
        boolean isRec = false;
        String fullEcpm = TodaySpUtils.getString("fullEcpm", "");
        RecommendNodesCfgBean cfgBean = RecommendManager.getInstance().config;
        if (cfgBean != null && !TextUtils.isEmpty(fullEcpm) && fullEcpm.endsWith(";")) {
            fullEcpm = fullEcpm.substring(0, fullEcpm.length() - 1);
            String[] ecpmStr = fullEcpm.split(";");
            if (ecpmStr.length >= cfgBean.getCheckFullVideoNum() && cfgBean.getAvgFullVideoEcpm() > 0) {
                double countRewardEcpm = 0;// 总值
                // avRewardEcpm 平均值
                for (int i = 0; i < cfgBean.getCheckFullVideoNum(); i++) {
                    double ecpm = Double.parseDouble(ecpmStr[i]);
                    countRewardEcpm += ecpm;
                }
                HzLogger.debug("全屏ecpm countFullEcpm:" + countRewardEcpm);
                double avRewardEcpm = divide3(countRewardEcpm, cfgBean.getCheckFullVideoNum(), 2);
                HzLogger.debug("全屏ecpm avFullEcpm:" + avRewardEcpm);
                if (avRewardEcpm <= cfgBean.getAvgFullVideoEcpm()) {
                    isRec = true;
                }
            }
        }

        return isRec;
    }

    /**
     * 启动弹窗间隔
     *
     * @param activity 当前活动
     */
    public void startPopupInterval(Activity activity) {
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        // 如果配置文件为空或配置项为空，直接返回
        if (dynamicConfig == null || dynamicConfig.getAppIn() == null || dynamicConfig.getAppIn().getPopUpWindow() == null) {
            return;
        }
        // 如果弹窗间隔时间小于等于0，直接返回
        if (dynamicConfig.getAppIn().getPopUpWindow().getIntervaltime() <= 0) {
            return;
        }
        long popupIntervalTime = dynamicConfig.getAppIn().getPopUpWindow().getIntervaltime();
        HzLogger.debug("高价值产品列表间隔N秒推一次时间：" + popupIntervalTime);
        // 定时启动弹窗展示
        if (mainTimer != null) {
            // intervaltime is in seconds: with 30, the first tick comes after 30000 ms and then
            // every 30000 ms, and each tick calls tryShowPopup.
            mainTimer.interval(popupIntervalTime * 1000, popupIntervalTime * 1000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void onComplete() {
                }

                @Override
                public void doNext(long number) {
                    // 判断当前弹窗是否符合展示条件，如果符合，则展示弹窗
                    tryShowPopup(activity);
                }
            });
        }
    }

    /**
     * 尝试展示弹窗
     *
     * @param activity 当前活动
     */
    public void tryShowPopup(Activity activity) {
        // A missing flag counts as true, so popups are allowed unless today's value was stored as
        // false.
        boolean todayIsrecommended = TodaySpUtils.getBoolean("todayIsrecommended", true);
        if (!todayIsrecommended) {
            return;
        }
        //弹框消失时间小于10s，不弹
        if (System.currentTimeMillis() - lastPopupTime < 10 * 1000) {
            return;
        }
        if (recommendList == null || recommendList.getList() == null || recommendList.getList().size() <= 0) {
            return;
        }
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        //判断是否超过限制展示次数
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPopUpWindow() != null
                && dynamicConfig.getAppIn().getPopUpWindow().getLimitnum() > 0) {
            // The daily limit applies only when limitnum is configured above 0; with a limit of 3
            // and a stored count of 3 for today, the dialog is skipped and action type 5 is
            // reported instead.
            int limitnum = TodaySpUtils.getInt("limitnum", 0);
            HzLogger.debug("今日已显示次数:" + limitnum);
            if (limitnum < dynamicConfig.getAppIn().getPopUpWindow().getLimitnum()) {
                // 显示推荐对话框
                showRecommendDialog(activity);
            } else {
                //达到展示上限，上报行为
                reportAction(0, AdUserConfig.getAppId(), AdUserConfig.getCachedChannelId(), 5, AppInfoUtils.getActivityInfo(activity));
            }
        } else {
            // Without a positive limit in the config, there is no daily cap on display attempts.
            showRecommendDialog(activity);
        }
    }

    /**
     * 用于上报推荐应用的行为数据
     **/
    public void reportAction(int recAppId, int recAppVersionCode, String recAppVersionName, int actionType, String recAppPackageName) {
        // The observer only forwards to CommonObserver, so the outcome is not used and failures
        // are not retried.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean tResultBean) {
                super.onSuccess(tResultBean);
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The map is built on the IO thread from the captured arguments and passed to
                // RequestParams.build as the request parameters.
                Map<String, Object> map = new HashMap<>();
                map.put("recAppId", recAppId);
                map.put("recAppVersionCode", recAppVersionCode);
                map.put("recAppVersionName", recAppVersionName);
                map.put("actionType", actionType);
                map.put("recAppPackageName", recAppPackageName);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).reportAction(RequestParams.build(map)), observer);
            }
        });
    }

    /**
     * 获取配置
     **/
    public void fetchConfig() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean tResultBean) {
                super.onSuccess(tResultBean);
                if (!tResultBean.getError()) {
                    config = tResultBean.getJavaBean(RecommendNodesCfgBean.class);
                    if (config != null) {
                        // Each successful fetch overwrites today's clickPopopDownload count with
                        // the server's clickNum, which the click cap in showRecommendDialog and
                        // checkShowCondition reads.
                        TodaySpUtils.putInt("clickPopopDownload", config.getClickNum());
                    }
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                scheduleFetchConfig();
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getConfig(RequestParams.build(null)), observer);
            }
        });
    }

    /**
     * 10秒后重新获取推荐列表
     */
    public final void scheduleFetchRecommendList() {
        // One-shot 10-second delay; fetchRecommendList builds a fresh observer, so a repeated
        // failure schedules another retry.
        delayTimer.timer(10 * 1000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void onComplete() {
            }

            @Override
            public void doNext(long number) {
                fetchRecommendList();
            }
        });
    }

    public final void scheduleFetchAppList() {
        // The collection retry runs on rewardTimer.
        rewardTimer.timer(10 * 1000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                fetchAppList();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //10秒后重新获取配置
    public final void scheduleFetchConfig() {
        // Until a fetch succeeds, config keeps its previous value, which is null before the first
        // success.
        configTimer.timer(10 * 1000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                fetchConfig();
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
