package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinCheckBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRecordListBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardListBean;

/** The hourly clock-in page, as ClockInPresenter reports to it. */
public interface ClockInView extends BaseView {
    void onCheckResult(ClockinCheckBean bean);

    void onClockinRecordResult(ClockinRecordListBean bean);

    void onClockinRewardListResult(ClockinRewardListBean bean);

    void onMineInfoResult(MineInfo mineInfo);

    /** The reward offered for the tapped slot, claimed after a video. */
    void rewardInfoSuccess(RewardSignBean signBean);

    void getRewardResult(ClockinRewardBean bean);

    void getRewardResultFail(String msg);

    /** A load of the page failed. */
    void onError(String msg);
}
