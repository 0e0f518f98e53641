/*
 * Presenter for a sign-in screen that loads the sign configuration, the sign task list and ad
 * tips, and sends task changes, reward claims and task reports. Most methods queue a Runnable on
 * TaskRunner's IO executor. That Runnable builds a request body from a map and subscribes a
 * CommonObserver, and the observer's callbacks push results or failures to the SignView. Server
 * lists are pruned in place through AdLimitChecker before display, removing items it reports as
 * blocked. The sign configuration is kept in signList and saved to SignCache, and if the config
 * request fails a cached copy is reapplied instead.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

public class SignTaskPresenter3 extends BasePresenter<SignView> {

    //倒计时
    public RxTimerUtils countdownTimer = RxTimerUtils.get();

    /**
     * Last sign configuration shown: the filtered server answer, null when that answer lacked
     * conditions or rewards, or the cached copy set by applySignConfig.
     */
    public SignListBean signList;

    /**
     * 上报失败后延迟2秒重新上报
     */
    void startCountdown(String taskKey) {
        // Completing a countdown sets countdownTimer to null, so after the first retry has fired,
        // later calls to startCountdown do nothing for this presenter instance.
        if (countdownTimer != null) {
            // Waits 2000 ms and ignores the per-tick callback; only completion matters.
            countdownTimer.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    // The report is resubmitted before the timer is cancelled and dropped.
                    submitTaskReport(taskKey);
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
            });
        }
    }

    /**
     * 上报任务
     *
     * @param taskKey
     */
    public void submitTaskReport(String taskKey) {
        // The report work runs on the IO executor; the runnable is given this presenter and the
        // key.
        TaskRunner.getInstance().executeIo(new ReportTaskRunnable(this, taskKey));
    }

    /**
     * Both requests are queued separately, so this code does not fix which response reaches the
     * view first.
     */
    public void loadSignData() {
        loadSignConfig();
        loadSignTaskList();
    }

    /**
     * 广告提示
     */
    public void loadAdTips() {
        // onFail and an error flag both give the view null, so adTipsCfg must accept null.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String reason) {
                super.onFail(reason);
                view.adTipsCfg(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Unlike the other requests, this subscription is not added to disposables.
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                if (t.getError()) {
                    view.adTipsCfg(null);
                    return;
                }

                AdTipsBean adTipsBean = t.getJavaBean(AdTipsBean.class);
                // Entries are removed in place, so the list from getJavaBean must be mutable. For
                // example, with "noNewRedPacket" blocked, an entry whose funcOpt is "NOVICE_RED"
                // is dropped even when neither its funcOpt nor its appId is blocked on its own.
                if (adTipsBean != null && adTipsBean.getList() != null && adTipsBean.getList().size() > 0) {
                    Iterator<AdTipsBean.EnterConfigBean> iterator = adTipsBean.getList().listIterator();
                    while (iterator.hasNext()) {
                        AdTipsBean.EnterConfigBean next = iterator.next();
                        if (AdLimitChecker.getInstance().isItemBlocked(next.getFuncOpt())
                                || AdLimitChecker.getInstance().isItemBlocked(next.getAppId())
                                || (AdLimitChecker.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(next.getFuncOpt()))
                        ) {
                            iterator.remove();
                        }
                    }
                }
                // Also reached with a null bean or an empty list, and both are passed to the view
                // unchanged.
                view.adTipsCfg(adTipsBean);
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 2);
                // Sent through HttpClient.execute with the observer built above rather than
                // through subscribe.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getAdTips(RequestParams.toRequestBody(map)), observer);
            }
        });
    }

    /**
     * 签到换任务
     *
     * @param signCfgId  签到配置id
     * @param signCondId 签到任务id
     */
    public void requestChangeTask(int signCfgId, int signCondId) {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("signCfgId", signCfgId);
                map.put("signCondId", signCondId);
                // The config and condition ids go into the body, and the answer is handed to the
                // view as a ChangeTaskBean.
                subscribe(getApi(ApiService.class).changeTask(RequestParams.toRequestBody(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String reason) {
                        // The failure reason goes straight to the view, without super.onFail.
                        view.signChangeTaskFail(reason);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the subscription in the inherited disposables lets the
                        // presenter dispose it together with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        if (!t.getError()) {
                            ChangeTaskBean changeTaskBean = t.getJavaBean(ChangeTaskBean.class);
                            // getJavaBean's result is forwarded even if it is null.
                            view.signChangeTask(changeTaskBean);
                        } else {
                            view.signChangeTaskFail(t.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 领取签到
     *
     * @param signCfgId
     * @param doubleReward
     */
    public void fetchReward(int signCfgId, boolean doubleReward) {
        // doubleReward is not sent to the server; it is only passed back to the view with the
        // reward.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("signCfgId", signCfgId);
                subscribe(getApi(ApiService2.class).claimSignReward(RequestParams.toRequestBody(map)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String reason) {
                        super.onFail(reason);
                        // The network-failure toast takes no message, while an error answer toasts
                        // the server message.
                        view.onToast();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        if (!t.getError()) {
                            RewardBean rewardBean = t.getJavaBean(RewardBean.class);
                            // A successful answer that parses to no RewardBean produces no view
                            // callback at all.
                            if (rewardBean != null)
                                view.onReceiveSignRewardSuccess(rewardBean, doubleReward);
                        } else {
                            view.onToast(t.getMsg());
                            // Reports the business error with the current base URL plus the
                            // get-reward path, the server code and message, and fixed page and
                            // action labels.
                            UrlReportUtils.reportBizError(
                                    DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/get-reward",
                                    t.getErrCode(),
                                    t.getMsg(),
                                    "更多签到页面",
                                    "领取奖励"
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * 签到任务列表
     */
    public void loadSignTaskList() {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request carries no parameters.
                subscribe(getApi(ApiService2.class).getSignMoreList(RequestParams.toRequestBody(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String reason) {
                        super.onFail(reason);
                        // A network failure clears the list on the view by passing null.
                        view.updateSignList(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        // When the error flag is set nothing reaches the view, so it keeps
                        // whatever list it showed before.
                        if (!t.getError()) {
                            AppSignTaskListBean signTaskListBean = t.getJavaBean(AppSignTaskListBean.class);
                            if (signTaskListBean != null) {
                                if (signTaskListBean.getList() != null && signTaskListBean.getList().size() > 0) {
                                    Iterator<AppSignTaskListBean.AppSignTaskBean> iterator = signTaskListBean.getList().listIterator();
                                    while (iterator.hasNext()) {
                                        AppSignTaskListBean.AppSignTaskBean next = iterator.next();
                                        // The numeric appId is turned into a string before the
                                        // block check.
                                        if (AdLimitChecker.getInstance().isItemBlocked(String.valueOf(next.getAppId())))
                                            iterator.remove();

                                    }
                                }
                            }
                            // Passed even when parsing gave null.
                            view.updateSignList(signTaskListBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * 签到换任务上报
     *
     * @param signCfgId
     * @param changeTaskId
     * @param oldTaskId
     */
    public void submitSignChange(int signCfgId, String changeTaskId, String oldTaskId) {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("signCfgId", signCfgId);
                map.put("changeTaskId", changeTaskId);
                map.put("oldTaskId", oldTaskId);
                // The new and old task ids are sent as strings, and the view is told only whether
                // the change succeeded.
                subscribe(getApi(ApiService.class).submitChange(RequestParams.toRequestBody(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String reason) {
                        // Network failures and error answers both go to signSubmitChangeFail, the
                        // first with the transport reason and the second with the server message.
                        view.signSubmitChangeFail(reason);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        if (!t.getError()) {
                            view.signSubmitChange();
                        } else {
                            view.signSubmitChangeFail(t.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 签到配置和签到列表
     */
    public void loadSignConfig() {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request carries no parameters; on success the filtered result is both stored
                // and cached.
                subscribe(getApi(ApiService2.class).getSignConfig(RequestParams.toRequestBody(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String reason) {
                        super.onFail(reason);
                        // The cache lookup and applySignConfig are handed to fetchOrFallback;
                        // applySignConfig then stores and shows the cached config as signList.
                        fetchOrFallback(() -> SignCache.getInstance().getCachedSignConfig(), SignTaskPresenter3.this::applySignConfig);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean t) {
                        super.onSuccess(t);
                        // With the error flag set, only the business-error report below runs, so
                        // signList, the cache and the view stay as they were.
                        if (!t.getError()) {
                            SignListBean signTaskListBean = t.getJavaBean(SignListBean.class);
                            // A configuration counts only if it has at least one condition and at
                            // least one reward. For example, three conditions with an empty reward
                            // list make signList null.
                            if (signTaskListBean != null && signTaskListBean.getSignConds() != null &&
                                    signTaskListBean.getSignConds().size() > 0 &&
                                    signTaskListBean.getRewards() != null &&
                                    signTaskListBean.getRewards().size() > 0
                            ) {
                                // Blocked condition types are removed before storing, so the cache
                                // holds the filtered list.
                                Iterator<SignListBean.SignCond> iterator = signTaskListBean.getSignConds().listIterator();
                                while (iterator.hasNext()) {
                                    SignListBean.SignCond next = iterator.next();
                                    if (AdLimitChecker.getInstance().isItemBlocked(next.getTaskKeyType()))
                                        iterator.remove();
                                }
                                signList = signTaskListBean;
                            } else {
                                signList = null;
                            }
                            // Saved even when signList is null, which replaces any earlier cached
                            // config with null.
                            SignCache.getInstance().saveSignConfig(signList);
                            view.updateSignConfig(signList);
                        } else {
                            // 业务错误上报（接口返回error=true）
                            UrlReportUtils.reportBizError(
                                    DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/config",
                                    t.getErrCode(),
                                    t.getMsg(),
                                    "更多签到页面",
                                    "获取签到配置"
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * Fallback handler for cached data. It expects cached and its condition list to be non-null.
     * The conditions are filtered against the current block state, then stored and shown like a
     * fresh answer. It returns Unit so it can be passed as the callback to fetchOrFallback; the
     * returned null is not read here.
     */
    private Unit applySignConfig(SignListBean cached) {
        // The cached conditions are filtered again against the current block state.
        Iterator<SignListBean.SignCond> iterator = cached.getSignConds().listIterator();
        while (iterator.hasNext()) {
            SignListBean.SignCond next = iterator.next();
            if (AdLimitChecker.getInstance().isItemBlocked(next.getTaskKeyType()))
                iterator.remove();
        }
        // Unlike the server path, the cached config is not written back to SignCache.
        signList = cached;
        view.updateSignConfig(signList);
        return null;
    }
}
