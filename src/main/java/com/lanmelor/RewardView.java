package com.lanmelor;

import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

/**
 * A view of reward results (RewardPresenter, RewardPresenter2); each view takes the results it
 * shows.
 */
public interface RewardView extends BaseView {
    default void getRedInfoResult(RedFloatWindowBean result) {
    }

    default void getNoticeInfo(RewardNoticeBean bean, int total) {
    }

    default void addEventResult(boolean isSuccess) {
    }

    default void onError(String error) {
    }

    default void onRequestError(String msg) {
    }

    default void onBonusResult(BonusResultBean bonus) {
    }

    default void onWithdrawalConfigLoaded(WithdrawalConfigBean config) {
    }
}
