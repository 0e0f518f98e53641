/*
 * Loads and shows the data for a sign-in and task page: cached user info, quick-entry functions,
 * sign-in config, daily and achievement tasks, and sign-in app tasks. It also reports tasks and
 * claims sign-in rewards. loadAll starts five independent loaders; each removes items that
 * RiskControlManager blocks, stores the result in a shared field, pushes it to the view and then
 * calls tryFinishLoading. That shared counter is how the presenter knows every loader has
 * reported. Once it has, the presenter tallies completed tasks or reports a page error. Network
 * work runs through TaskExecutor2.executeIo, and each subscription is handed to disposables in
 * onSubscribe.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public class SignTaskPresenter2 extends BasePresenter<EarnTaskView> {

    /**
     * Equals the number of loaders that loadAll starts (mine info, sign config, daily tasks, sign
     * tasks, func inlets). Adding or removing a loader without changing this value means
     * tryFinishLoading fires too early or never.
     */
    public int loadTarget = 5;
    /**
     * On the network success path, dailyTask and achieveTask are assigned the same
     * DailyOrAchieveListBean object. tryFinishLoading reads only getDailyTask from the first and
     * only getAchieveList from the second.
     */
    public DailyOrAchieveListBean dailyTask;
    public DailyOrAchieveListBean achieveTask;
    /**
     * Set to null when the server config lacks sign conditions or rewards. That null is also
     * written to SignCache.
     */
    public SignListBean signConfig;
    /**
     * Assigned only when the server returns a non-empty list. Otherwise it keeps its previous
     * value, which is null on first load.
     */
    public AppSignTaskListBean signTaskList;
    /**
     * Holds only the first group returned by the func-inlet request, after blocked entries are
     * removed.
     */
    public FuncInletListBean.FuncInletBeanList funcInletList;
    public MineInfo mineInfo;
    /**
     * Reset to zero by loadAll and advanced once per finished loader by tryFinishLoading.
     */
    public int loadedCount;
    /**
     * Used for the single delayed retry of a failed task report. scheduleTaskReport sets it to
     * null after the retry fires, so later failures on this presenter schedule nothing.
     */
    public RxTimerUtils timer = RxTimerUtils.get();

    /**
     * Called by each loader when it finishes. Calls before the fifth return at once. Every call
     * from the fifth on runs the tally and the error check again, so a late extra call repeats the
     * view callbacks.
     */
    public final void tryFinishLoading() {
        loadedCount++;
        if (loadedCount < loadTarget) {
            return;
        }
        // The tally needs both task lists. If the daily list came back empty, dailyTask stays null
        // on that path, and onTaskFinish is not called.
        if (dailyTask != null && achieveTask != null) {
            int completed = 0;
            if (dailyTask.getDailyTask() != null) {
                for (DailyOrAchieveBean item : dailyTask.getDailyTask()) {
                    // Status 2 is treated as completed here. The injected group-join entry has
                    // status -2, so it is never counted.
                    if (item.getStatus() == 2) {
                        completed++;
                    }
                }
            }
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            // achieveEnabled is true only when the dynamic config, its app-in section and its
            // achievement section all exist and the switch is non-zero.
            boolean achieveEnabled = config != null && config.getAppIn() != null
                    && config.getAppIn().getAchievementTask() != null
                    && config.getAppIn().getAchievementTask().getAchievementTaskSwitch() != 0;
            // Achievement items are added to the count only when achieveEnabled is false. Example:
            // with switch 0, two daily and one achievement item at status 2 give onTaskFinish(3);
            // with switch 1 the result is 2.
            if (achieveTask.getAchieveList() != null && !achieveEnabled) {
                for (DailyOrAchieveBean item : achieveTask.getAchieveList()) {
                    if (item.getStatus() == 2) {
                        completed++;
                    }
                }
            }
            view.onTaskFinish(completed);
        }
        // This check is separate from the tally. The page is reported as failed only when none of
        // the six data fields was filled by any loader.
        if (mineInfo == null && funcInletList == null && signConfig == null && signTaskList == null && dailyTask == null && achieveTask == null) {
            view.onCullingPageError();
        }
    }

    /**
     * Returns the last non-empty, filtered sign-task list. It is null until loadSignTasks has
     * stored one.
     */
    public AppSignTaskListBean getSignTaskList() {
        return signTaskList;
    }

    /**
     * Works synchronously from UserManager's cached value, so this loader counts toward loadTarget
     * before any network loader can.
     */
    public void loadMineInfo() {
        MineInfo cached = UserManager.getInstance().getMineInfo();
        if (cached != null) {
            mineInfo = cached;
            view.onMineInfoResult(mineInfo);
            tryFinishLoading();
        } else {
            // With no cached info, the view gets null and a refresh is requested. The counter
            // still advances at once, without waiting for that refresh.
            view.onMineInfoResult(null);
            UserManager.getInstance().refreshMineInfo();
            tryFinishLoading();
        }
    }

    /**
     * Builds the observer first and subscribes it inside an IO task, so the callbacks below share
     * this presenter's fields.
     */
    public void loadFuncInlets() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // On a server error the view is cleared, but funcInletList keeps whatever it held
                // before.
                if (resultBean.getError()) {
                    view.updateFuncInletList(null);
                } else {
                    FuncInletListBean bean = resultBean.getJavaBean(FuncInletListBean.class);
                    // Only the first group of the response is used. A missing bean or an empty
                    // group list clears the view.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        // 过滤风控项
                        Iterator<FuncInletListBean.FuncInletBean> iterator = bean.getList().get(0).getFuncList().listIterator();
                        while (iterator.hasNext()) {
                            FuncInletListBean.FuncInletBean item = iterator.next();
                            // An entry is dropped when its funcOpt is blocked. A NOVICE_RED entry
                            // is also dropped whenever the "noNewRedPacket" key is blocked, even
                            // if NOVICE_RED itself is not.
                            if (RiskControlManager.getInstance().isItemBlocked(item.getFuncOpt())
                                    || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(item.getFuncOpt()))) {
                                iterator.remove();
                            }
                        }
                        funcInletList = bean.getList().get(0);
                        view.updateFuncInletList(funcInletList);
                        // Only the network success path writes to SignCache. The cached-data path
                        // in onFuncInletLoaded does not write it back.
                        SignCache.getInstance().saveFuncInlets(funcInletList);
                    } else {
                        view.updateFuncInletList(null);
                    }
                }
                tryFinishLoading();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // On a network failure, the cached group is loaded again through fetchOrFallback. The
                // counter still advances right away, on this failure path.
                fetchOrFallback(() -> SignCache.getInstance().getCachedFuncInlets(),
                        this::onFuncInletLoaded);
                tryFinishLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is kept in the presenter's disposables, so it can be disposed
                // together with the presenter's other requests.
                disposables.add(d);
            }

            // Applies the same risk filter as onSuccess to a func-inlet group from the cache path,
            // then stores it and pushes it to the view. The Unit return type lets it be passed as
            // the callback to fetchOrFallback.
            private Unit onFuncInletLoaded(FuncInletListBean.FuncInletBeanList all) {
                Iterator<FuncInletListBean.FuncInletBean> iterator = all.getFuncList().listIterator();
                while (iterator.hasNext()) {
                    FuncInletListBean.FuncInletBean item = iterator.next();
                    if (RiskControlManager.getInstance().isItemBlocked(item.getFuncOpt())
                            || (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket") && "NOVICE_RED".equals(item.getFuncOpt()))) {
                        iterator.remove();
                    }
                }
                funcInletList = all;
                view.updateFuncInletList(all);
                return null;
            }
        };
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> params = new HashMap<>();
                        // The category key sent to the server comes from the earn_quick constant
                        // of the shared ContentConfig.
                        params.put("catKey", ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getEarn_quick());
                        subscribe(getService(ApiService2.class).getFuncInletList(RequestBodies.buildBody(params)),
                                observer);
                    }
                });
    }

    /**
     * loadedCount must be reset before any loader starts. loadMineInfo can call tryFinishLoading
     * synchronously, and a stale count would let the page finish early.
     */
    public void loadAll() {
        loadedCount = 0;
        loadMineInfo();
        loadSignConfig();
        loadDailyTasks();
        loadSignTasks();
        loadFuncInlets();
    }

    /**
     * One request returns both daily and achievement tasks. The daily part may wait for an extra
     * ContactServiceManager call before it is stored, so completion is tracked with a local
     * counter.
     */
    public void loadDailyTasks() {
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(getService(ApiService2.class).getTaskListV2(RequestBodies.emptyBody()),
                                new CommonObserver<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean resultBean) {
                                        super.onSuccess(resultBean);
                                        // pending starts at 1 for this callback itself and is
                                        // raised to 2 when the service-config request is made.
                                        // Whichever of the two finishes last drops it to 0 and
                                        // makes the single tryFinishLoading call. Example: outer
                                        // decrement 2→1 first, service callback 1→0 later, so the
                                        // callback fires it. If the callback ran first instead,
                                        // 2→1, then the outer decrement 1→0 fires it.
                                        final AtomicInteger pending = new AtomicInteger(1);
                                        if (resultBean.getError()) {
                                            // On a server error, nothing is stored or shown. The
                                            // error is reported with this endpoint's URL, and
                                            // pending drops from 1 to 0 below.
                                            UrlReportUtils.reportBizError(
                                                    DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/task/v2/list",
                                                    resultBean.getErrCode(), resultBean.getMsg(), "任务页面", "每日任务和成就任务列表");
                                        } else {
                                            DailyOrAchieveListBean bean = resultBean.getJavaBean(DailyOrAchieveListBean.class);
                                            // The service-config request and the group entry only
                                            // happen when the daily list exists and has at least
                                            // one item.
                                            if (bean != null && bean.getDailyTask() != null && bean.getDailyTask().size() > 0) {
                                                // 过滤每日任务中的风控项
                                                Iterator<DailyOrAchieveBean> iterator = bean.getDailyTask().listIterator();
                                                while (iterator.hasNext()) {
                                                    DailyOrAchieveBean item = iterator.next();
                                                    if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                        iterator.remove();
                                                    }
                                                }
                                                // dailyTask is assigned only inside this callback.
                                                // Because of that, tryFinishLoading waits until it
                                                // is set. In both branches, the list is
                                                // stored with or without the group entry.
                                                pending.incrementAndGet();
                                                ContactServiceManager.getInstance()
                                                        .requestServiceConfig(1, new ContactServiceManager.ServiceCallback() {
                                                            @Override
                                                            public void onSuccess(ContactServiceBean contactServiceBean) {
                                                                DailyOrAchieveBean group = new DailyOrAchieveBean();
                                                                // The server's description is used when present.
                                                                // Otherwise a fixed default text is set.
                                                                if (!TextUtils.isEmpty(contactServiceBean.getDesce())) {
                                                                    group.setDesc(contactServiceBean.getDesce());
                                                                } else {
                                                                    group.setDesc("学习玩赚挣钱技巧，尽在用户交流群");
                                                                }
                                                                group.setTitle("加入玩赚交流群");
                                                                // Entrance type 1 produces a WeChat-group entry
                                                                // carrying the QR code. Any other value produces a
                                                                // QQ-group entry carrying the URL.
                                                                if (contactServiceBean.getEntranceType() == 1) {
                                                                    group.setFuncType(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android());
                                                                    group.setFuncOpt("JOIN_WECHAT_GROUP");
                                                                    group.setFuncParam(contactServiceBean.getQrCode());
                                                                } else {
                                                                    group.setFuncType(ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android());
                                                                    group.setFuncOpt("JOIN_QQ_GROUP");
                                                                    group.setFuncParam(contactServiceBean.getUrl());
                                                                }
                                                                // Status -2 keeps this entry out of the completed
                                                                // count in tryFinishLoading.
                                                                group.setStatus(-2);
                                                                group.setCurrencyType(2);
                                                                group.setRewardDesc("加群享福利");
                                                                group.setIconUrl("");
                                                                // The group entry goes to the top of the already
                                                                // filtered daily list. Because the filter ran
                                                                // earlier, this entry is never checked against risk
                                                                // control.
                                                                bean.getDailyTask().add(0, group);
                                                                dailyTask = bean;
                                                                view.updateDailyTask(dailyTask);
                                                                SignCache.getInstance().saveDailyTasks(dailyTask);
                                                                if (pending.decrementAndGet() == 0) {
                                                                    tryFinishLoading();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String message) {
                                                                // Without the service config, the filtered daily
                                                                // list is stored and cached without the group entry.
                                                                dailyTask = bean;
                                                                view.updateDailyTask(dailyTask);
                                                                SignCache.getInstance().saveDailyTasks(dailyTask);
                                                                if (pending.decrementAndGet() == 0) {
                                                                    tryFinishLoading();
                                                                }
                                                            }
                                                        });
                                            }
                                            // The achievement part is stored right away and does
                                            // not wait for the service config. It writes the same
                                            // bean object that the daily part later assigns to
                                            // dailyTask.
                                            if (bean != null && bean.getAchieveList() != null && bean.getAchieveList().size() > 0) {
                                                // 过滤成就任务中的风控项
                                                Iterator<DailyOrAchieveBean> iterator = bean.getAchieveList().listIterator();
                                                while (iterator.hasNext()) {
                                                    DailyOrAchieveBean item = iterator.next();
                                                    if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                        iterator.remove();
                                                    }
                                                }
                                                achieveTask = bean;
                                                view.updateAchieveTask(achieveTask);
                                                SignCache.getInstance().saveAchieveTasks(achieveTask);
                                            }
                                        }
                                        // The outer share of pending. On the error and empty-daily
                                        // paths it goes from 1 to 0 here and finishes the loader
                                        // at once.
                                        if (pending.decrementAndGet() == 0) {
                                            tryFinishLoading();
                                        }
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        super.onFail(message);
                                        // Daily and achievement fallbacks are requested
                                        // separately, each with its own filter callback.
                                        fetchOrFallback(() -> SignCache.getInstance().getCachedDailyTasks(),
                                                this::onDailyLoaded);
                                        fetchOrFallback(() -> SignCache.getInstance().getCachedAchieveTasks(),
                                                this::onAchieveLoaded);
                                        // One counter tick covers both fallbacks, since this
                                        // loader counts once toward loadTarget.
                                        tryFinishLoading();
                                    }

                                    // Filters and shows a daily-task list from the cache path.
                                    // Unlike the network path, it adds no group entry and does not
                                    // save to SignCache.
                                    private Unit onDailyLoaded(DailyOrAchieveListBean bean) {
                                        // 过滤每日任务中的风控项
                                        Iterator<DailyOrAchieveBean> iterator = bean.getDailyTask().listIterator();
                                        while (iterator.hasNext()) {
                                            DailyOrAchieveBean item = iterator.next();
                                            if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                iterator.remove();
                                            }
                                        }
                                        dailyTask = bean;
                                        view.updateDailyTask(dailyTask);
                                        return null;
                                    }

                                    // Same as onDailyLoaded, but for the achievement list and
                                    // achieveTask.
                                    private Unit onAchieveLoaded(DailyOrAchieveListBean bean) {
                                        // 过滤成就任务中的风控项
                                        Iterator<DailyOrAchieveBean> iterator = bean.getAchieveList().listIterator();
                                        while (iterator.hasNext()) {
                                            DailyOrAchieveBean item = iterator.next();
                                            if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                iterator.remove();
                                            }
                                        }
                                        achieveTask = bean;
                                        view.updateAchieveTask(achieveTask);
                                        return null;
                                    }
                                });
                    }
                });
    }

    /**
     * Loads the sign-in app task list. There is no cache fallback: a failure only clears the view.
     */
    public void loadSignTasks() {
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(getService(ApiService2.class).getSignMoreList(RequestBodies.buildBody(null)),
                                new CommonObserver<ResultBean>() {
                                    @Override
                                    public void onFail(String message) {
                                        super.onFail(message);
                                        // signTaskList is not reset on failure, so getSignTaskList
                                        // can still return an earlier list.
                                        view.updateSignList(null);
                                        tryFinishLoading();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onSuccess(ResultBean resultBean) {
                                        super.onSuccess(resultBean);
                                        // On a server error, the view is left untouched and only
                                        // the counter advances.
                                        if (!resultBean.getError()) {
                                            AppSignTaskListBean bean = resultBean.getJavaBean(AppSignTaskListBean.class);
                                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                                // 过滤签到任务中的风控项
                                                Iterator<AppSignTaskListBean.AppSignTaskBean> iterator = bean.getList().listIterator();
                                                while (iterator.hasNext()) {
                                                    AppSignTaskListBean.AppSignTaskBean item = iterator.next();
                                                    // Sign tasks are checked against risk control by
                                                    // their app id turned into a string, not by a task
                                                    // key.
                                                    if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(item.getAppId()))) {
                                                        iterator.remove();
                                                    }
                                                }
                                                signTaskList = bean;
                                            }
                                            // The view receives the parsed bean even when it is
                                            // null or its list is empty. The field is only set in
                                            // the non-empty case.
                                            view.updateSignList(bean);
                                        }
                                        tryFinishLoading();
                                    }
                                });
                    }
                });
    }

    /**
     * Loads the sign-in config, with a cache fallback on network failure, and reports server
     * errors with this endpoint's URL.
     */
    public void loadSignConfig() {
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(getService(ApiService2.class).getSignConfig(RequestBodies.buildBody(null)),
                                new CommonObserver<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean resultBean) {
                                        super.onSuccess(resultBean);
                                        if (resultBean.getError()) {
                                            UrlReportUtils.reportBizError(
                                                    DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/config",
                                                    resultBean.getErrCode(), resultBean.getMsg(), "任务页面", "获取签到配置");
                                        } else {
                                            SignListBean bean = resultBean.getJavaBean(SignListBean.class);
                                            // A config counts as usable only if it has at least
                                            // one sign condition and at least one reward. For
                                            // example, conditions without rewards leave signConfig
                                            // null.
                                            if (bean == null || bean.getSignConds() == null || bean.getSignConds().size() <= 0 || bean.getRewards() == null || bean.getRewards().size() <= 0) {
                                                signConfig = null;
                                            } else {
                                                // 过滤签到配置中的风控项
                                                Iterator<SignListBean.SignCond> iterator = bean.getSignConds().listIterator();
                                                while (iterator.hasNext()) {
                                                    SignListBean.SignCond item = iterator.next();
                                                    if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                        iterator.remove();
                                                    }
                                                }
                                                signConfig = bean;
                                            }
                                            // The result is cached even when it is null, so an
                                            // unusable config overwrites an earlier cached one.
                                            SignCache.getInstance().saveSignConfig(signConfig);
                                            view.updateSignConfig(signConfig);
                                        }
                                        tryFinishLoading();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        super.onFail(message);
                                        fetchOrFallback(() -> SignCache.getInstance().getCachedSignConfig(),
                                                this::onSignConfigLoaded);
                                        tryFinishLoading();
                                    }

                                    // Filters sign conditions from a config on the cache path,
                                    // then stores and shows it. It does not cache it again or
                                    // check that rewards exist.
                                    private Unit onSignConfigLoaded(SignListBean bean) {
                                        // 过滤签到配置中的风控项
                                        Iterator<SignListBean.SignCond> iterator = bean.getSignConds().listIterator();
                                        while (iterator.hasNext()) {
                                            SignListBean.SignCond item = iterator.next();
                                            if (RiskControlManager.getInstance().isItemBlocked(item.getTaskKeyType())) {
                                                iterator.remove();
                                            }
                                        }
                                        signConfig = bean;
                                        view.updateSignConfig(signConfig);
                                        return null;
                                    }
                                });
                    }
                });
    }

    /**
     * Static nested observer that reaches the presenter through the runnable's owner. This lets a
     * failed report reschedule itself with the same task key.
     */
    private static class ReportTaskObserver extends CommonObserver<ResultBean> {
        private final ReportTaskRunnable runnable;

        public ReportTaskObserver(ReportTaskRunnable reportTaskRunnable) {
            this.runnable = reportTaskRunnable;
        }

        @Override
        public void onFail(String message) {
            // super.onFail is not called here. A failure only schedules a retry through the
            // owner's timer.
            runnable.owner.scheduleTaskReport(runnable.taskKey);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            runnable.owner.disposables.add(d);
        }

        @Override
        public void onSuccess(ResultBean resultBean) {
            super.onSuccess(resultBean);
            if (!resultBean.getError()) {
                // The view is told about the reward only when the server response carries no
                // error.
                runnable.owner.view.onReportReward();
            }
        }
    }

    /**
     * Static runnable that holds the presenter and task key explicitly, so ReportTaskObserver can
     * reuse both on failure.
     */
    private static class ReportTaskRunnable implements Runnable {
        private final SignTaskPresenter2 owner;
        private final String taskKey;

        public ReportTaskRunnable(SignTaskPresenter2 signTaskPresenter2, String taskKey) {
            this.owner = signTaskPresenter2;
            this.taskKey = taskKey;
        }

        @Override
        public void run() {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // The report always sends num as 0 together with the task key.
            paramsMap.put("num", 0);
            paramsMap.put("taskKey", this.taskKey);
            this.owner.subscribe(this.owner.getService(ApiService2.class).reportTaskKey(RequestBodies.buildBody(paramsMap)),
                    new ReportTaskObserver(this));
        }
    }

    /**
     * Waits on the shared timer, then calls reportTask again. The timer is cancelled and set to
     * null after that call. Example: first failure → countdown → retry → timer null; a second
     * failure finds the timer null and does not retry.
     */
    private void scheduleTaskReport(String taskKey) {
        if (this.timer != null) {
            this.timer.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void onComplete() {
                    reportTask(taskKey);
                    timer.cancel();
                    timer = null;
                }

                @Override
                public void doNext(long number) {
                }
            });
        }
    }

    /**
     * Runs the report request on the IO executor. Failures go through ReportTaskObserver, which
     * may schedule a retry.
     */
    public void reportTask(String taskKey) {
        TaskExecutor2.getInstance()
                .executeIo(new ReportTaskRunnable(this, taskKey));
    }

    /**
     * Claims the reward for the given sign config id. isRecord is not sent to the server; it is
     * only passed back to the view on success.
     */
    public void receiveSignReward(int signCfgId, boolean isRecord) {
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> dataMap = new HashMap<>();
                        dataMap.put("signCfgId", signCfgId);
                        subscribe(getService(ApiService2.class).claimSignReward(RequestBodies.buildBody(dataMap)),
                                new CommonObserver<ResultBean>() {
                                    @Override
                                    public void onFail(String message) {
                                        super.onFail(message);
                                        // A network failure shows the view's default toast. A
                                        // server error shows the server message instead.
                                        view.onToast();
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onSuccess(ResultBean resultBean) {
                                        super.onSuccess(resultBean);
                                        if (!resultBean.getError()) {
                                            RewardBean bean = resultBean.getJavaBean(RewardBean.class);
                                            // A successful response that parses to no RewardBean
                                            // gives the view no callback at all.
                                            if (bean != null) {
                                                view.onReceiveSignRewardSuccess(bean, isRecord);
                                            }
                                        } else {
                                            // Server errors are shown to the user and also
                                            // reported with the reward endpoint's URL.
                                            view.onToast(resultBean.getMsg());
                                            UrlReportUtils.reportBizError(
                                                    DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/get-reward",
                                                    resultBean.getErrCode(), resultBean.getMsg(), "任务页面", "领取奖励");
                                        }
                                    }
                                });
                    }
                });
    }
}
