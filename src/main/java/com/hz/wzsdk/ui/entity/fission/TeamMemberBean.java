package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * The members of the user's team.
 */
public class TeamMemberBean {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
