package com.lanmelor;

import com.hz.wzsdk.wzactivities.look.entity.CheckBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestListBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestRewardBean;

/** The lucky test page, as LuckyTestPresenter reports to it; rewards carry the ad type they answer. */
public interface LuckyTestView extends BaseView {
    void checkSuccess(CheckBean bean);

    void checkFail(String msg);

    void luckyTestListSuccess(LuckyTestListBean bean);

    void luckyTestListFail(String msg);

    void rewardSuccess(int rewardTag, LuckyTestRewardBean bean);

    void rewardFail(int rewardTag, String msg);
}
