package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

/**
 * The daily task page as SignTaskPresenter fills it: sign config and list, daily and achievement
 * tasks, rewards and task changes.
 */
public interface SignTaskView extends BaseView {
    void updateSignConfig(SignListBean bean);

    void updateSignList(AppSignTaskListBean list);

    void updateDailyTask(DailyOrAchieveListBean bean);

    void updateAchieveTask(DailyOrAchieveListBean bean);

    void onReportReward();

    void onReceiveSignRewardSuccess(RewardBean rewardBean, boolean isMakeUpSign);

    void signChangeTask(ChangeTaskBean changeTaskBean);

    void signChangeTaskFail(String errMsg);

    void signSubmitChange();

    void signSubmitChangeFail(String errMsg);

    /** A request that did not reach the server. */
    default void onToast() {
        ToastUtils.toast("网络异常，请稍后重试");
    }

    default void onToast(String message) {
        ToastUtils.toast(message);
    }
}
