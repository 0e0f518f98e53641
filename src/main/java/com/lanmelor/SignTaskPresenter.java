/*
 * Loads the sign-in configuration, the daily and achievement task lists and the app sign list. It
 * also submits sign conditions and task changes, claims sign rewards and reports tasks. Each
 * request is queued on TaskExecutor2's IO executor and subscribed through BasePresenter.subscribe,
 * with its Disposable added to the shared disposables. Results go to viewRef, and server lists are
 * first pruned in place by RiskControlManager. Both outcomes of loadSignConfig chain into
 * loadAppSignTasks, so refreshTasks ends up requesting all three lists. The state kept between
 * calls is signList, which holds the last applied config, and timer, which drives the report
 * retry.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Unit;

/**
 * 签到和任务数据管理
 */
public class SignTaskPresenter extends BasePresenter<SignTaskView>{

    /**
     * Set by loadSignConfig: to the filtered config, or to null when the answer lacks conditions
     * or rewards. On a transport failure, applySignList sets it from the cached config. A business
     * error leaves it unchanged.
     */
    public SignListBean signList;
    /**
     * Only scheduleReport uses this. Once a countdown completes, the field is null, so later
     * scheduleReport calls skip their countdown.
     */
    public RxTimerUtils timer = RxTimerUtils.get();

    /**
     * 上报任务
     * @param taskKey
     */
    public void reportTask(String taskKey) {
        // The runnable is bound to this presenter, so ReportTaskObserver takes its presenter
        // branch. Success calls viewRef.onReportReward, and a transport failure calls
        // scheduleReport with the same key.
        TaskExecutor2.getInstance().executeIo(new ReportTaskRunnable(this, taskKey));
    }

    /**
     * 刷新签到配置和每日任务列表
     */
    public void refreshTasks(int type) {
        // The two loads are queued separately and do not wait for each other, so their view
        // callbacks can arrive in either order.
        loadSignConfig(); //签到配置
        fetchDailyTasks(type); //每日任务和成就任务
    }

    /**
     * 延迟2秒后重新上报任务
     */
    void scheduleReport(final String taskKey) {
        // The null check matters after the first completed retry, which sets timer to null at the
        // end of onComplete.
        if (timer != null)
            timer.countdown(2000, new RxTimerUtils.OnRxCountdown() {

                // Ticks are ignored; only completion of the 2000 ms countdown matters.
                @Override
                public void doNext(long surplusTime) {

                }

                @Override
                public void onComplete() {
                    // The retry goes back through reportTask. Another transport failure therefore
                    // lands in scheduleReport again.
                    reportTask(taskKey);
                    // The countdown is cancelled and the field cleared only after the retry has
                    // been queued.
                    timer.cancel();
                    timer = null;
                }
            });
    }

    /**
     * 获取每日任务和成就任务列表，每日任务首位插入加群任务
     */
    public void fetchDailyTasks(int taskType) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                // dailyTaskType is always sent as 1. The taskType argument only picks the contact
                // service type further down.
                map.put("dailyTaskType", 1);
                subscribe(((ApiService3) getService(ApiService3.class)).getDailyTaskList(RequestBodies.create(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        // A transport failure only reaches the base observer, and the view gets no
                        // task update.
                        super.onFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the Disposable to the shared set lets the presenter cancel this
                        // request along with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            DailyOrAchieveListBean dailyOrAchieveListBean = bean.getJavaBean(DailyOrAchieveListBean.class);
                            if (dailyOrAchieveListBean != null && dailyOrAchieveListBean.getDailyTask() != null && dailyOrAchieveListBean.getDailyTask().size() > 0) {
                                // The ListIterator removes blocked entries from the server's own
                                // list, so the bean handed to the view is already filtered.
                                // Entries are checked by taskKeyType.
                                ListIterator<DailyOrAchieveBean> iter = dailyOrAchieveListBean.getDailyTask().listIterator();
                                while (iter.hasNext()) {
                                    DailyOrAchieveBean dailyOrAchieveBean = iter.next();
                                    if(RiskControlManager.getInstance().isItemBlocked(dailyOrAchieveBean.getTaskKeyType())){
                                        iter.remove();
                                    }
                                }
                                // For example, taskType 1 asks for service config 1, while 2 or
                                // any other value asks for 11.
                                int serviceType = (taskType == 1 ? 1 : 11);
                                // The daily list reaches the view only from inside this callback,
                                // and both outcomes deliver it. If the daily list is null or
                                // empty, this block is skipped and updateDailyTask is never
                                // called.
                                ContactServiceManager.getInstance().requestServiceConfig(serviceType, new ContactServiceManager.ServiceCallback() {
                                    @Override
                                    public void onSuccess(ContactServiceBean bean) {
                                        DailyOrAchieveBean addGroupTask = new DailyOrAchieveBean();
                                        // The server description is used when non-empty; otherwise
                                        // a fixed default text is used.
                                        if (!TextUtils.isEmpty(bean.getDesce())) {
                                            addGroupTask.setDesc(bean.getDesce());
                                        } else {
                                            addGroupTask.setDesc("学习玩赚挣钱技巧，尽在用户交流群");
                                        }
                                        addGroupTask.setTitle("加入玩赚交流群");
                                        // entranceType 1 builds a WeChat group entry with the QR
                                        // code as parameter. Any other value builds a QQ group
                                        // entry with the URL.
                                        if (bean.getEntranceType() == 1) {
                                            addGroupTask.setFuncType(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android());
                                            addGroupTask.setFuncOpt("JOIN_WECHAT_GROUP");
                                            addGroupTask.setFuncParam(bean.getQrCode());
                                        } else {
                                            addGroupTask.setFuncType(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android());
                                            addGroupTask.setFuncOpt("JOIN_QQ_GROUP");
                                            addGroupTask.setFuncParam(bean.getUrl());
                                        }
                                        addGroupTask.setStatus(-2);
                                        addGroupTask.setCurrencyType(2);
                                        addGroupTask.setRewardDesc("加群享福利");
                                        addGroupTask.setIconUrl("");
                                        // The group task is inserted at index 0 after the risk
                                        // filter has run, so it is always first and never removed
                                        // by that filter.
                                        dailyOrAchieveListBean.getDailyTask().add(0, addGroupTask);
                                        viewRef.updateDailyTask(dailyOrAchieveListBean);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // On a config error the view still gets the filtered daily
                                        // list, just without the group task.
                                        viewRef.updateDailyTask(dailyOrAchieveListBean);
                                    }
                                });
                            }
                            // Achievements are handled independently of the daily list.
                            // updateAchieveTask is called right away, so it can reach the view
                            // before the daily update that waits on the service config. A null or
                            // empty achievement list sends no achievement update.
                            if (dailyOrAchieveListBean != null && dailyOrAchieveListBean.getAchieveList() != null && dailyOrAchieveListBean.getAchieveList().size() > 0) {
                                ListIterator<DailyOrAchieveBean> iter = dailyOrAchieveListBean.getAchieveList().listIterator();
                                while (iter.hasNext()) {
                                    DailyOrAchieveBean dailyOrAchieveBean = iter.next();
                                    if(RiskControlManager.getInstance().isItemBlocked(dailyOrAchieveBean.getTaskKeyType())){
                                        iter.remove();
                                    }
                                }
                                viewRef.updateAchieveTask(dailyOrAchieveListBean);
                            }
                        } else {
                            // On a business error, neither list reaches the view; the error is
                            // only reported with the list endpoint path.
                            UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/task/v2/list", bean.getErrCode(), bean.getMsg(), "每日任务页面", "每日任务和成就任务列表");
                        }
                    }
                });
            }
        });
    }

    /**
     * 提交签到条件
     * @param signCfgId 签到配置ID
     * @param index 签到条件ID
     */
    public void submitSignCondition(final int signCfgId, final int index){
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("signCfgId", signCfgId);
                // The index argument is sent to the server as signCondId.
                map.put("signCondId", index);
                subscribe(((ApiService3) getService(ApiService3.class)).submitSignCondition(RequestBodies.create(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        // A transport failure passes its message to the same callback as a
                        // business error, so the view handles both alike. The base onFail is not
                        // called here.
                        viewRef.signChangeTaskFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            ChangeTaskBean changeTaskBean = bean.getJavaBean(ChangeTaskBean.class);
                            // The parsed bean is passed on without a null check, unlike the reward
                            // claim below.
                            viewRef.signChangeTask(changeTaskBean);
                        } else {
                            viewRef.signChangeTaskFail(bean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 领取签到奖励
     * @param signCfgId 签到配置ID
     */
    public void receiveSignReward(final int signCfgId, boolean isLast){
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                // Only signCfgId is sent; isLast never reaches the server and is passed straight
                // back to the success callback.
                map.put("signCfgId", signCfgId);
                // This request and loadAppSignTasks go through ApiService2, while the other
                // requests use ApiService3.
                subscribe(getService(ApiService2.class).claimSignReward(RequestBodies.create(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // A transport failure shows the argument-less toast. A business error
                        // shows the server message instead.
                        viewRef.onToast();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            RewardBean rewardBean = bean.getJavaBean(RewardBean.class);
                            // A reward that does not parse to a bean gives no callback at all.
                            if (rewardBean != null) {
                                viewRef.onReceiveSignRewardSuccess(rewardBean, isLast);
                            }
                        } else {
                            viewRef.onToast(bean.getMsg());
                            // The business error is reported together with the reward endpoint
                            // path and the page and action labels.
                            UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/get-reward", bean.getErrCode(), bean.getMsg(), "更多签到页面", "领取奖励");
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取应用签到任务列表
     */
    public void loadAppSignTasks() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The request carries no parameters, so the body is built from null.
                subscribe(getService(ApiService2.class).getSignMoreList(RequestBodies.create(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // A transport failure clears the view's list by passing null.
                        viewRef.updateSignList(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            AppSignTaskListBean list = bean.getJavaBean(AppSignTaskListBean.class);
                            if (list != null && list.getList() != null && list.getList().size() > 0) {
                                ListIterator<AppSignTaskListBean.AppSignTaskBean> iter = list.getList().listIterator();
                                while (iter.hasNext()) {
                                    AppSignTaskListBean.AppSignTaskBean appSignTaskBean = iter.next();
                                    // Apps are checked by their appId converted to a string.
                                    if(RiskControlManager.getInstance().isItemBlocked(String.valueOf(appSignTaskBean.getAppId()))){
                                        iter.remove();
                                    }
                                }
                            }
                            // This runs for every successful answer, so the view may receive null
                            // or an empty list. A business error gives no callback.
                            viewRef.updateSignList(list);
                        }
                    }
                });
            }

        });
    }

    /**
     * 提交签到任务更换
     * @param signCfgId 签到配置ID
     * @param changeTaskId 新任务ID
     * @param oldTaskId 原任务ID
     */
    public void submitSignChange(final int signCfgId, final String changeTaskId, final String oldTaskId) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("signCfgId", signCfgId);
                map.put("changeTaskId", changeTaskId);
                // The new and old task ids are sent together with the config id, so the server can
                // tell which slot is being replaced.
                map.put("oldTaskId", oldTaskId);
                subscribe(((ApiService3) getService(ApiService3.class)).submitSignChange(RequestBodies.create(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        // A transport failure and a business error reach the view through the same
                        // callback. The base onFail is not called here.
                        viewRef.signSubmitChangeFail(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            viewRef.signSubmitChange();
                        } else {
                            viewRef.signSubmitChangeFail(bean.getMsg());
                        }
                    }
                });
            }
        });

    }


    /**
     * 加载签到配置
     */
    public void loadSignConfig() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(((ApiService3) getService(ApiService3.class)).getSignConfig(RequestBodies.create(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // On a transport failure, the cached config supplier and applySignList are
                        // handed to fetchOrFallback instead of leaving the view without a config.
                        fetchOrFallback(
                                () -> SignCache.getInstance().getCachedSignConfig(),
                                this::applySignList
                        );
                    }
                    // Applies a cached config the same way a fresh one is applied: it prunes
                    // blocked conditions in place, stores the result in signList, updates the view
                    // and then loads the app sign list. It returns null to satisfy the
                    // Unit-returning function type.
                    private Unit applySignList(SignListBean signListBeanResultJavaBean) {
                        ListIterator<SignListBean.SignCond> iter = signListBeanResultJavaBean.getSignConds().listIterator();
                        while (iter.hasNext()) {
                            SignListBean.SignCond signCond = iter.next();
                            if (RiskControlManager.getInstance().isItemBlocked(signCond.getTaskKeyType())) {
                                iter.remove();
                            }
                        }
                        signList = signListBeanResultJavaBean;
                        viewRef.updateSignConfig(signList);
                        loadAppSignTasks();
                        return null;
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            SignListBean signListBean = bean.getJavaBean(SignListBean.class);
                            // A config is kept only when it has at least one condition and at
                            // least one reward. For example, two conditions with an empty reward
                            // list set signList to null.
                            if (signListBean != null && signListBean.getSignConds() != null && signListBean.getSignConds().size() > 0 && signListBean.getRewards() != null && signListBean.getRewards().size() > 0) {
                                ListIterator<SignListBean.SignCond> iter = signListBean.getSignConds().listIterator();
                                while (iter.hasNext()) {
                                    SignListBean.SignCond signCond = iter.next();
                                    if(RiskControlManager.getInstance().isItemBlocked(signCond.getTaskKeyType())){
                                        iter.remove();
                                    }
                                }
                                signList = signListBean;
                            } else {
                                signList = null;
                            }
                            // The value is saved before the view update, null included, so the
                            // cache follows the latest successful answer.
                            SignCache.getInstance().saveSignConfig(signList);
                            viewRef.updateSignConfig(signList);
                        } else {
                            // On a business error, signList, the cache and the view stay
                            // untouched; only the config endpoint error is reported.
                            UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/config", bean.getErrCode(), bean.getMsg(), "更多签到页面", "获取签到配置");
                        }
                        // The app sign list loads after either success branch, even when the
                        // config was null or rejected.
                        loadAppSignTasks();
                    }
                });
            }
        });

    }

}
