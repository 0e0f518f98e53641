package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * A page of the fission divide details ("分成明细"): which member's withdrawal earned the user how
 * much, by which divide mode; each row also carries the total of the filter (totalIncomeSummary).
 */
public class MultiFissionIncomeDetailBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String memberId;
        private String nickName;
        private String superiorMemberId;
        private String appName;
        private String divideModeName;
        private String withdrawAmount;
        private String actualRate;
        private String actualDivideAmount;
        private String withdrawTime;
        private String totalIncomeSummary;
        public String getMemberId() { return memberId; }
        public String getNickName() { return nickName; }
        public String getSuperiorMemberId() { return superiorMemberId; }
        public String getAppName() { return appName; }
        public String getDivideModeName() { return divideModeName; }
        public String getWithdrawAmount() { return withdrawAmount; }
        public String getActualRate() { return actualRate; }
        public String getActualDivideAmount() { return actualDivideAmount; }
        public String getWithdrawTime() { return withdrawTime; }
        public String getTotalIncomeSummary() { return totalIncomeSummary; }
    }
}
