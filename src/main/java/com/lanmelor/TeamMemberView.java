package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.TeamMemberBean;

/**
 * The team member list's view of TeamMemberPresenter.
 */
public interface TeamMemberView extends BaseView {
    void getTeamMemberListSuccess(TeamMemberBean bean);

    void getTeamMemberListFail(String msg);
}
