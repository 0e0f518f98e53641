/*
 * Client for the task, withdrawal and sign-in reward endpoints. Each public request method queues
 * a runnable on TaskExecutor2's serial IO executor. The runnable builds a request body map, calls
 * an ApiService3 endpoint through HttpClient, and handles the reply in a CommonObserver. Every
 * observer, including TaskReportObserver, adds its subscription Disposable to the shared
 * disposables set. Results go back through Kotlin function callbacks or toasts. Progress reports
 * go through TaskReportRunnable and TaskReportObserver, and each network failure starts a 2-second
 * countdown on the shared timer before the same key is reported again.
 */
package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.NoviceReceiveBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Process-wide singleton reached through getInstance; the disposables set and the retry timer are
 * shared by every request it starts.
 */
public class TaskManager4 {
    
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object once the field is non-null.
     */
    public static volatile TaskManager4 instance;
    /**
     * Filled by the onSubscribe of every observer started from this manager; as a HashSet it holds
     * each distinct Disposable once.
     */
    public final Set<Disposable> disposables = new HashSet<>();

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock makes concurrent first calls create just one instance.
     */
    public static TaskManager4 getInstance() {
        if (instance == null) {
            synchronized (TaskManager4.class) {
                if (instance == null) {
                    instance = new TaskManager4();
                }
            }
        }
        return instance;
    }
    
    /**
     * Nulled at the end of each completed retry countdown and fetched again from
     * RxTimerUtils.get() by the next startCountdown.
     */
    public RxTimerUtils timer = RxTimerUtils.get();
    
    /**
     * 上报任务进度
     */
    public void reportTaskProgress(String taskKey) {
        // TaskReportObserver handles the reply: each onFail schedules one more report of the same
        // key 2 seconds later, while a business error in onSuccess only shows a toast and is not
        // retried.
        TaskExecutor2.getInstance().executeSerialIo(new TaskReportRunnable(this, taskKey));
    }

    /**
     * <p>上报任务进度失败的话倒计时2秒后再次上报
     */
    public static void scheduleRetry(TaskManager4 manager, String taskKey) {
        // Static entry used by TaskReportObserver, which holds the manager and key from the
        // runnable; it simply starts the countdown on that manager.
        manager.startCountdown(taskKey);
    }

    public final void startCountdown(String taskKey) {
        // The previous countdown set the field to null on completion, so the timer is fetched
        // again before this retry.
        if (timer == null) {
            timer = RxTimerUtils.get();
        }
        if (timer != null) {
            // One 2000 ms countdown; the per-tick doNext is ignored and only onComplete acts.
            timer.countdown(2000L, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    // Queues the report first, then cancels and drops the timer; if that report
                    // fails too, startCountdown fetches a timer again.
                    reportTaskProgress(taskKey);
                    timer.cancel();
                    timer = null;
                }
            });
        }
    }
    
    /**
     * 提现
     */
    public void withdraw(int type, float amount, Function0<Unit> callback) {
        // Runs the withdrawal request on the serial IO executor, so it is queued behind any
        // earlier request sent through the same executor.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hashMap = new HashMap<>();
                // Only the amount is sent to the server; type is used only locally to choose the
                // success message.
                hashMap.put("amount", amount);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class).withdraw(RequestBodies.create(hashMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String desc) {
                                // On a network failure only a fixed toast is shown and callback is
                                // not invoked.
                                super.onFail(desc);
                                // 网络访问失败提示
                                ToastUtils.toast("网络访问失败");
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }
                            @Override
                            public void onSuccess(ResultBean res) {
                                super.onSuccess(res);
                                // getError() false means the business call succeeded, and the
                                // payload is then parsed into WithdrawalResultBean.
                                if (!res.getError()) {
                                    WithdrawalResultBean withdrawalResultBean = res.getJavaBean(WithdrawalResultBean.class);
                                    // type 1 shows the "withdrawn successfully" message; any other
                                    // value shows the "stored in balance" message, both prefixed
                                    // with the server's display amount.
                                    if (type == 1) {
                                        ToastUtils.toast(withdrawalResultBean.getShowAmount() + "提现成功~");
                                    } else {
                                        ToastUtils.toast(withdrawalResultBean.getShowAmount() + "已存入余额，快去提现吧~");
                                    }
                                    // callback runs only after a successful withdrawal, so callers
                                    // can use it to refresh their view.
                                    if (callback != null) {
                                        callback.invoke();
                                    }
                                } else {
                                    // On a business error the server's message is shown and
                                    // callback is not invoked.
                                    ToastUtils.toast(res.getMsg());
                                }
                            }
                        });
            }
        });
    }
    
    /**
     * 领取任务奖励
     */
    public void receiveTaskReward(String taskKey, int taskId, int type, Function0<Unit> callback) {
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hashMap = new HashMap<>();
                // The body carries taskKey, taskId and type, and the server picks the reward from
                // these values.
                hashMap.put("taskKey", taskKey);
                hashMap.put("taskId", taskId);
                hashMap.put("type", type);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class).receiveTaskReward(RequestBodies.create(hashMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String desc) {
                                super.onFail(desc);
                                // The failure description from CommonObserver is shown to the user
                                // as it is.
                                ToastUtils.toast(desc);
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }
                            @Override
                            public void onSuccess(ResultBean res) {
                                super.onSuccess(res);
                                if (!res.getError()) {
                                    NoviceReceiveBean noviceReceiveBean = res.getJavaBean(NoviceReceiveBean.class);
                                    // A success reply with no parseable payload counts as a failed
                                    // claim: a generic failure toast, no callback and no user
                                    // refresh.
                                    if (noviceReceiveBean != null) {
                                        StringBuffer sb = new StringBuffer();
                                        sb.append("恭喜获得");
                                        // currencyType 2 builds a cash message, and every other
                                        // value builds a gold message; for example currencyType 2
                                        // with showRewardAmount "0.3" gives "恭喜获得0.3元".
                                        if (noviceReceiveBean.getCurrencyType() == 2) {
                                            // 现金
                                            sb.append(noviceReceiveBean.getShowRewardAmount());
                                            sb.append("元");
                                        } else {
                                            sb.append(noviceReceiveBean.getShowRewardGold());
                                            sb.append("金币");
                                        }
                                        ToastUtils.toast(sb.toString());
                                        // The callback runs before UserManager refreshes, so the
                                        // caller acts before the refresh is started.
                                        if (callback != null) {
                                            callback.invoke();
                                        }
                                        // Reached only with a non-null reward bean, so user data
                                        // is refreshed only after a claim that returned a reward.
                                        UserManager.getInstance().refresh();
                                    } else {
                                        ToastUtils.toast("领取失败");
                                    }
                                } else {
                                    // A business error shows the server message; neither callback
                                    // nor the user refresh runs.
                                    ToastUtils.toast(res.getMsg());
                                }
                            }
                        });
            }
        });
    }
    
    /**
     * 获取每日任务或成就任务
     */
    public void loadTaskList(int type, Function1<DailyOrAchieveBean, Unit> callback) {
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient client = HttpClient.INSTANCE;
                // The request has no parameters; the reply holds both the daily and the
                // achievement lists, and type picks one of them locally.
                client.execute(client.getService(ApiService3.class).getTaskList(RequestBodies.createEmpty()),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String desc) {
                                super.onFail(desc);
                                if (callback != null) {
                                    callback.invoke(null);
                                }
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }
                            @Override
                            public void onSuccess(ResultBean res) {
                                super.onSuccess(res);
                                if (!res.getError()) {
                                    DailyOrAchieveListBean javaBean = res.getJavaBean(DailyOrAchieveListBean.class);
                                    List<DailyOrAchieveBean> taskList = null;
                                    // type 1 selects the daily list, and any other value selects
                                    // the achievement list.
                                    if (type == 1) {
                                        // 每日任务
                                        if (javaBean != null && javaBean.getDailyTask() != null && javaBean.getDailyTask().size() > 0) {
                                            taskList = javaBean.getDailyTask();
                                        }
                                    } else {
                                        // 成就任务
                                        if (javaBean != null && javaBean.getAchieveList() != null && javaBean.getAchieveList().size() > 0) {
                                            taskList = javaBean.getAchieveList();
                                        }
                                    }
                                    // A missing payload or a null or empty selected list ends with
                                    // callback(null).
                                    if (taskList == null) {
                                        if (callback != null) {
                                            callback.invoke(null);
                                        }
                                        return;
                                    }
                                    
                                    // 移除不需展示的任务类型
                                    for (Iterator<DailyOrAchieveBean> iterator = taskList.listIterator(); iterator.hasNext(); ) {
                                        final DailyOrAchieveBean taskBean = iterator.next();
                                        // Tasks whose type RiskControlManager blocks are removed
                                        // in place from the reply's list, so the status scans
                                        // below see only the remaining tasks.
                                        if (RiskControlManager.getInstance().isTaskTypeBlocked(taskBean.getTaskKeyType())) {
                                            iterator.remove();
                                        }
                                    }
                                    
                                    // disV2 stays true only when every remaining task has status
                                    // 3; it is also true when filtering emptied the list, because
                                    // the loop then never runs, so both cases give callback(null).
                                    boolean disV2 = true;
                                    for (DailyOrAchieveBean dailyOrAchieveBean : taskList) {
                                        if (dailyOrAchieveBean.getStatus() != 3) {
                                            disV2 = false;
                                            break;
                                        }
                                    }
                                    if (disV2) {
                                        if (callback != null) {
                                            callback.invoke(null);
                                        }
                                        return;
                                    }

                                    // The first task with status 2 takes priority over any task
                                    // with status 1; for example statuses [3, 1, 2] skip the null
                                    // branch and pass the third task.
                                    for (DailyOrAchieveBean finishBean : taskList) {
                                        if (finishBean.getStatus() == 2) {
                                            if (callback != null) {
                                                callback.invoke(finishBean);
                                            }
                                            return;
                                        }
                                    }

                                    // Without a status 2 task, the first task with status 1 is
                                    // passed; with statuses like [3, 4] neither scan matches and
                                    // the method returns without invoking callback.
                                    for (DailyOrAchieveBean cancelBean : taskList) {
                                        if (cancelBean.getStatus() == 1) {
                                            if (callback != null) {
                                                callback.invoke(cancelBean);
                                            }
                                            return;
                                        }
                                    }
                                } else {
                                    // 接口失败走到这里
                                    if (callback != null) {
                                        // On a business error callback gets null first, and then
                                        // the error code and message are reported with the task
                                        // list endpoint path.
                                        callback.invoke(null);
                                    }
                                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/task/v2/list", res.getErrCode(), res.getMsg(), "顶部通知", "每日任务和成就任务列表");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Claims the sign-in reward for signCfgId and, on business success with a parsed RewardBean,
     * passes its display amount string to callback.
     */
    public void fetchSignReward(int signCfgId, Function1<String, Unit> callback) {
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("signCfgId", signCfgId);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class).getSignReward(RequestBodies.create(hashMap)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String desc) {
                                // On a network failure only a fixed toast is shown and callback is
                                // not invoked.
                                super.onFail(desc);
                                // 无法连接网络，请检查网络
                                ToastUtils.toast("无法连接网络，请检查网络");
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }
                            @Override
                            public void onSuccess(ResultBean res) {
                                super.onSuccess(res);
                                if (!res.getError()) {
                                    RewardBean rewardBean = res.getJavaBean(RewardBean.class);
                                    // A success reply that parses to null does nothing: no toast
                                    // and no callback.
                                    if (rewardBean != null) {
                                        if (callback != null) {
                                            callback.invoke(rewardBean.getShowRewardAmount());
                                        }
                                    }
                                } else {
                                    // A business error shows the server message and reports it
                                    // together with the get-reward endpoint path; callback is not
                                    // invoked.
                                    ToastUtils.toast(res.getMsg());
                                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/get-reward", res.getErrCode(), res.getMsg(), "顶部通知", "领取奖励");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取签到配置
     */
    public void loadSignConfig(Function1<SignListBean.SignReward, Unit> rewardCallback, Function1<SignListBean.SignCond, Unit> condCallback) {
        // Each outcome of this request invokes exactly one of the two callbacks, once;
        // rewardCallback gets null for every failure or no-match case.
        TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class).getSignConfig(RequestBodies.create(null)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String desc) {
                                super.onFail(desc);
                                // A network failure is passed on as rewardCallback(null).
                                rewardCallback.invoke(null);
                            }
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }
                            @Override
                            public void onSuccess(ResultBean res) {
                                super.onSuccess(res);
                                if (!res.getError()) {
                                    SignListBean signListBean = res.getJavaBean(SignListBean.class);
                                    // Processing starts only when both the condition list and the
                                    // reward list are non-empty; otherwise the else branch passes
                                    // null to rewardCallback.
                                    if (signListBean != null
                                            && signListBean.getSignConds() != null && signListBean.getSignConds().size() > 0
                                            && signListBean.getRewards() != null && signListBean.getRewards().size() > 0) {
                                        
                                        // 移除不需展示的任务类型
                                        for (Iterator<SignListBean.SignCond> iterator = signListBean.getSignConds().listIterator(); iterator.hasNext(); ) {
                                            final SignListBean.SignCond signCond = iterator.next();
                                            // Blocked sign conditions are removed in place from
                                            // the reply's list before the status checks, so a
                                            // blocked condition is never passed to condCallback.
                                            if (RiskControlManager.getInstance().isTaskTypeBlocked(signCond.getTaskKeyType())) {
                                                iterator.remove();
                                            }
                                        }
                                        
                                        // For a today status of 2 or 3, the reward whose id equals
                                        // signCfgId gets that status and is passed on; for example
                                        // signCfgId 5 with status 3 and reward ids [4, 5, 6]
                                        // passes reward 5 with status 3.
                                        if (signListBean.getTodaySignStatus() == 2
                                                || signListBean.getTodaySignStatus() == 3) {
                                            for (SignListBean.SignReward signRewardBean : signListBean.getRewards()) {
                                                if (signRewardBean.getId() == signListBean.getSignCfgId()) {
                                                    signRewardBean.setStatus(signListBean.getTodaySignStatus());
                                                    rewardCallback.invoke(signRewardBean);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // For any other today status, the first remaining
                                            // condition with status 1 goes to condCallback.
                                            for (SignListBean.SignCond signCond : signListBean.getSignConds()) {
                                                if (signCond.getStatus() == 1) {
                                                    condCallback.invoke(signCond);
                                                    return;
                                                }
                                            }
                                        }
                                        // Reached when no reward id equals signCfgId, or when no
                                        // remaining condition has status 1, which includes every
                                        // condition being filtered out.
                                        rewardCallback.invoke(null);
                                    } else {
                                        rewardCallback.invoke(null);
                                    }
                                } else {
                                    // On a business error the sign config endpoint path is
                                    // reported and rewardCallback gets null.
                                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/v4/sign/config", res.getErrCode(), res.getMsg(), "顶部通知", "获取签到配置");
                                    rewardCallback.invoke(null);
                                }
                            }
                        });
            }
        });
    }

}
