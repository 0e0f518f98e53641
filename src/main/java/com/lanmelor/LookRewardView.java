package com.lanmelor;

import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.look.entity.CheckBean;
import com.hz.wzsdk.wzactivities.look.entity.LookRewardBean;
import com.hz.wzsdk.wzactivities.look.entity.LookRewardListBean;
import com.hz.wzsdk.wzactivities.look.entity.LookUserHistoryBean;

/** The look-look reward page as LookRewardPresenter fills it. */
public interface LookRewardView extends BaseView {
    void rewardSuccess(LookRewardBean bean);

    void rewardFail(String msg);

    void rewardListSuccess(LookRewardListBean bean);

    void rewardListFail(String msg);

    void checkSuccess(CheckBean bean);

    void checkFail(String msg);

    void rewardInfoSuccess(RewardSignBean bean);

    void userRewardListSuccess(LookUserHistoryBean bean);

    void userRewardListFail(String msg);
}
