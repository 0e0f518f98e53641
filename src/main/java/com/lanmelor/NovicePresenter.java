package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.NoviceCfgBean;
import com.hz.wzsdk.core.entity.assets.TaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The newcomer red-packet tasks: the plan, unlocking a task (one unlocked task at a time), the
 * report of a watched video, and claiming a task's reward.
 */
public class NovicePresenter extends BasePresenter<NoviceView> {

    /** The user's balances, for the page's header. */
    public void preloadData() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                if (view != null) {
                    view.onUserInfoResult(info);
                }
            }

            @Override
            public void onError(String message) {
                if (view != null) {
                    view.onUserInfoResult(null);
                }
            }
        });
    }

    public void loadData() {
        subscribe(getService(ApiService2.class).getNewbieTaskList(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (view == null) {
                    return;
                }
                if (resultBean.getError()) {
                    view.onError(resultBean.getMsg());
                } else {
                    NoviceCfgBean bean = resultBean.getJavaBean(NoviceCfgBean.class);
                    view.onNoviceCfgResult(bean == null || bean.getNewbieTask() == null || bean.getNewbieTask().isEmpty() ? null : bean);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onError(message);
                }
            }
        });
    }

    /**
     * Unlocks a locked task; refused while another task is unlocked and not done yet.
     */
    public void startTask(final TaskInfo info, List<TaskInfo> tasks) {
        if (tasks != null) {
            for (TaskInfo task : tasks) {
                if (task != info && task.getStatus() == 1) {
                    showMessage("请先完成已解锁的任务");
                    return;
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", info.getTaskId());
        subscribe(getService(ApiService2.class).reportNewbieUnlock(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    info.setStatus(1);
                }
                if (view != null) {
                    view.onUnlockReport(info, !resultBean.getError());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onUnlockReport(info, false);
                }
            }
        });
    }

    /** A task's video was watched: its progress is reported (the server then offers the reward). */
    public void reportTaskComplete(String taskKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskKey", taskKey);
        subscribe(getService(ApiService3.class).reportTask(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (view != null) {
                    view.onVideoReport(!resultBean.getError());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onVideoReport(false);
                }
            }
        });
    }

    /** Claims the reward of a task that offers one (status 2); it is then done (status 3). */
    public void receiveReward(final int taskId, List<TaskInfo> tasks) {
        TaskInfo claimed = null;
        if (tasks != null) {
            for (TaskInfo task : tasks) {
                if (task.getTaskId() == taskId) {
                    claimed = task;
                }
            }
        }
        if (claimed == null || claimed.getStatus() != 2) {
            if (view != null) {
                view.onNoviceRewardReceiveFailed("奖励暂不可领取");
            }
            return;
        }
        final TaskInfo task = claimed;
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        subscribe(getService(ApiService2.class).claimNewbieReward(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (view == null) {
                    return;
                }
                if (resultBean.getError()) {
                    view.onNoviceRewardReceiveFailed(resultBean.getMsg());
                } else {
                    task.setStatus(3);
                    view.onNoviceRewardReceiveSuccess();
                    loadData();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (view != null) {
                    view.onNoviceRewardReceiveFailed(message);
                }
            }
        });
    }
}
