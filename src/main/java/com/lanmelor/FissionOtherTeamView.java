package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionTeamIncomeBean;

/**
 * Another member's team page as FissionOtherTeamPresenter reports to it.
 */
public interface FissionOtherTeamView extends BaseView {
    void multiFissionOtherTeam(MultiFissionTeamIncomeBean bean);

    void multiFissionOtherTeamFail(String msg);
}
