package com.lanmelor;

import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

/**
 * The red-packet float's view of RewardPresenter: red info, the reward notice and event results.
 */
public interface RewardNoticeView extends BaseView {
    void getRedInfoResult(RedFloatWindowBean result);

    void getNoticeInfo(RewardNoticeBean bean, int turns);

    void addEventResult(boolean result);

    void onError(String msg);

    /** A request of the presenter failed (network or server). */
    default void onRequestError(String msg) {
    }
}
