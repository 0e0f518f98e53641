package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * Another member's team: who it is, its level, what the team contributed to the user in total and
 * per level.
 */
public class MultiFissionTeamIncomeBean {
    private String nickName;
    private String totalContribution;
    private int identityLevel;
    private List<ListBean> list;
    public String getNickName() { return nickName; }
    public String getTotalContribution() { return totalContribution; }
    public int getIdentityLevel() { return identityLevel; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String name;
        private String amount;
        public String getName() { return name; }
        public String getAmount() { return amount; }
    }
}
