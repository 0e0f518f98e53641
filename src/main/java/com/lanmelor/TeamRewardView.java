package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ui.entity.fission.TeamRewardListBean;

/**
 * The team reward page as TeamRewardPresenter reports to it; an error is told to the user.
 */
public interface TeamRewardView extends BaseView {
    void getTeamRewardList(TeamRewardListBean bean, boolean hasNextPage);

    default void onError(String msg) {
        ToastUtils.toast(msg);
    }
}
