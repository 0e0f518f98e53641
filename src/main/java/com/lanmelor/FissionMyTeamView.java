package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionMyTeamBean;

/**
 * The my-team page as MultiFissionTeamLoader reports to it.
 */
public interface FissionMyTeamView extends BaseView {
    void multiFissionMyTeam(MultiFissionMyTeamBean bean);

    void multiFissionMyTeamFail(String msg);
}
