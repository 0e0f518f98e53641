package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

/**
 * The more-sign page as SignTaskPresenter3 fills it.
 */
public interface SignView extends BaseView {
    void updateSignConfig(SignListBean bean);

    void updateSignList(AppSignTaskListBean listBean);

    void onReceiveSignRewardSuccess(RewardBean rewardBean, boolean balance);

    void onReportReward();

    void signChangeTask(ChangeTaskBean changeTaskBean);

    void signChangeTaskFail(String message);

    void signSubmitChange();

    void signSubmitChangeFail(String message);

    void adTipsCfg(AdTipsBean adTipsBean);

    /** A request that did not reach the server. */
    default void onToast() {
        ToastUtils.toast("网络异常，请稍后重试");
    }

    default void onToast(String message) {
        ToastUtils.toast(message);
    }
}
