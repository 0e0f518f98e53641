package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;

/**
 * The earn page as SignTaskPresenter2 fills it: user info, sign config and list, daily and
 * achievement tasks, the function entries and task progress.
 */
public interface EarnTaskView extends BaseView {
    void onMineInfoResult(MineInfo info);

    void onCullingPageError();

    void updateSignConfig(SignListBean bean);

    void updateSignList(AppSignTaskListBean bean);

    void updateDailyTask(DailyOrAchieveListBean bean);

    void updateAchieveTask(DailyOrAchieveListBean bean);

    void updateFuncInletList(FuncInletListBean.FuncInletBeanList bean);

    void onReceiveSignRewardSuccess(RewardBean bean, boolean isFull);

    void onReportReward();

    void onTaskFinish(int num);

    /** The discover list's dynamic ranks (the earn page shows none). */
    default void updateDynamic(DiscoverDynamicRankBean bean) {
    }

    /** A request that did not reach the server. */
    default void onToast() {
        ToastUtils.toast("网络异常，请稍后重试");
    }

    default void onToast(String message) {
        ToastUtils.toast(message);
    }
}
