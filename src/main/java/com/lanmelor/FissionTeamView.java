package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteListBean;

/**
 * A team member list as FissionTeamPresenter reports to it.
 */
public interface FissionTeamView extends BaseView {
    void multiFissionTeamList(MultiFissionInviteListBean bean);

    void multiFissionTeamListFail(String msg);
}
