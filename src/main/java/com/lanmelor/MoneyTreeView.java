package com.lanmelor;

import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeDetailBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeListBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeRewardBean;

/** The money tree page, as MoneyTreePresenter reports to it. */
public interface MoneyTreeView extends BaseView {
    void userRewardListSuccess(MoneyTreeListBean listBean);

    void userRewardListFail(String error);

    void detailSuccess(MoneyTreeDetailBean detailBean);

    void detailFail(String error);

    void rewardInfoSuccess(RewardSignBean bean);

    void rewardSuccess(MoneyTreeRewardBean rewardBean);

    void rewardFail(String error);
}
