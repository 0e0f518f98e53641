package com.lanmelor;

import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionRewardBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionTaskBean;

/**
 * The million-jackpot page as MillionRewardPresenter fills it.
 */
public interface MillionRewardView extends BaseView {
    /** 1 when the jackpot is open, else 0. */
    void onCheckJackPot(int enable);

    void onFakeJackPot(int type, int gold);

    void onRewardInfoJackPot(TextView view, int type, RewardSignBean bean, String adPlace);

    void onRewardList(MillionRewardBean bean);

    void onTaskList(MillionTaskBean bean);

    default void onRequestError(String message) {
        ToastUtils.toast(message);
    }
}
