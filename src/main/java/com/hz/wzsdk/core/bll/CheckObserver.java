/*
 * Handles the server's answer to a customer-value check and decides whether the reward popup is
 * shown. When isCountdown is 1 the manager's showRewardDialog is called at once. Otherwise the
 * enable flag must be 1 and a per-trigger gate must pass: type 1 uses the manager's one-minute
 * cooldown, type 2 compares the last dismiss time with intervalMillis, and type 3 shows directly.
 * The rejection paths, including a failed request, call the manager's pending callback's
 * onCancelled and then clear it. This means a caller waiting on requestCheckWithCallback hears
 * about a refusal at most once from here.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.value.UserValueCheckBean;
import com.lanmelor.HzLogger;

import io.reactivex.disposables.Disposable;

/**
 * 接口返回处理类
 */
public class CheckObserver extends CommonObserver<ResultBean> {
    /**
     * Supplies the manager and the trigger type that every branch below reads; it is never
     * reassigned.
     */
    private final CheckRequestTask requestTask;

    public CheckObserver(CheckRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(ResultBean resultBean) {
        super.onSuccess(resultBean);
        // A server-side error gets no log line, but the waiting callback is still cancelled in the
        // else branch at the end.
        if (!resultBean.getError()) {
            UserValueCheckBean userValueCheckBean = resultBean.getJavaBean(UserValueCheckBean.class);
            if (userValueCheckBean != null) {
                int isCountdown = userValueCheckBean.getIsCountdown(); // 是否需要倒计时
                // A countdown result skips the enable flag and the trigger-type gates entirely;
                // showRewardDialog still applies its own checks.
                if (isCountdown == 1) {
                    HzLogger.logDebug("CustomerValueManager", "巡检模式自动弹窗");
                    // 巡检模式不检查间隔时间
                    requestTask.manager.showRewardDialog(requestTask.triggerType, userValueCheckBean.getGold(), userValueCheckBean.getRewardSign(), userValueCheckBean.getIsCountdown(), userValueCheckBean.getCountdownTime());
                } else {
                    if (userValueCheckBean.getEnable() == 1) {// 执行弹窗
                        // Only types 1, 2 and 3 are handled; with enable 1 and any other type
                        // nothing is shown and the pending callback is left untouched.
                        if (requestTask.triggerType == 1) {
                            // 巡检模式
                            if (requestTask.manager.isCooldownElapsed()) {
                                HzLogger.logDebug("CustomerValueManager", "巡检模式弹窗");
                                // 如果没有倒计时，显示弹窗
                                requestTask.manager.showRewardDialog(requestTask.triggerType, userValueCheckBean.getGold(), userValueCheckBean.getRewardSign(), userValueCheckBean.getIsCountdown(), userValueCheckBean.getCountdownTime());
                            } else {
                                // 通知取消
                                if (requestTask.manager.getPendingCallback() != null) {
                                    requestTask.manager.getPendingCallback().onCancelled();
                                    // Clearing right after onCancelled keeps a later path or
                                    // dismiss listener from notifying the same callback again.
                                    requestTask.manager.setPendingCallback(null);
                                }

                                HzLogger.logDebug("CustomerValueManager", "巡检时间不满足条件，禁止展示弹窗");
                            }
                        } else if (requestTask.triggerType == 2) {
                            // 看了赚模式
                            // 检查间隔时间
                            boolean isIntervalMet = System.currentTimeMillis() - CustomerValueManager.lastDismissTime >= requestTask.manager.intervalMillis;
                            // lastDismissTime starts at 0, so before any dismiss this passes. With
                            // intervalMillis 300000 and a dismiss 120000 ms ago, 120000 < 300000
                            // and the popup is refused.
                            if (isIntervalMet) {
                                HzLogger.logDebug("CustomerValueManager", "看看赚模式弹窗");
                                requestTask.manager.showRewardDialog(requestTask.triggerType, userValueCheckBean.getGold(), userValueCheckBean.getRewardSign(), userValueCheckBean.getIsCountdown(), userValueCheckBean.getCountdownTime());
                            } else {
                                // 通知取消
                                if (requestTask.manager.getPendingCallback() != null) {
                                    requestTask.manager.getPendingCallback().onCancelled();
                                    requestTask.manager.setPendingCallback(null);
                                }

                                HzLogger.logDebug("CustomerValueManager", "看看赚关闭弹窗时间不满足条件，禁止展示弹窗");
                            }
                        } else if (requestTask.triggerType == 3) {
                            // 启动模式
                            HzLogger.logDebug("CustomerValueManager", "启动模式弹窗");
                            // 如果没有倒计时，显示弹窗
                            requestTask.manager.showRewardDialog(requestTask.triggerType, userValueCheckBean.getGold(), userValueCheckBean.getRewardSign(), userValueCheckBean.getIsCountdown(), userValueCheckBean.getCountdownTime());
                        }

                    } else {
                        // 通知取消
                        if (requestTask.manager.getPendingCallback() != null) {
                            requestTask.manager.getPendingCallback().onCancelled();
                            requestTask.manager.setPendingCallback(null);
                        }

                        HzLogger.logDebug("CustomerValueManager", "不满足条件，禁止展示弹窗");
                    }
                }
            } else {// 通知取消
                // A successful response whose body does not map to a UserValueCheckBean is treated
                // like a refusal.
                if (requestTask.manager.getPendingCallback() != null) {
                    requestTask.manager.getPendingCallback().onCancelled();
                    requestTask.manager.setPendingCallback(null);
                }

                HzLogger.logDebug("CustomerValueManager", "不满足条件，禁止展示弹窗");
            }
        } else {
            // 通知取消
            if (requestTask.manager.getPendingCallback() != null) {
                requestTask.manager.getPendingCallback().onCancelled();
                requestTask.manager.setPendingCallback(null);
            }
        }
    }

    @Override
    public void onFail(String error) {
        // A network or parsing failure also counts as "no popup" for the waiting caller.
        super.onFail(error);
        // 通知取消
        if (requestTask.manager.getPendingCallback() != null) {
            requestTask.manager.getPendingCallback().onCancelled();
            requestTask.manager.setPendingCallback(null);
        }
    }
}
