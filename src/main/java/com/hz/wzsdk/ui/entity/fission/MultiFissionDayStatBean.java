package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * A page of the daily fission income ("日账单"): one row a day; each row also carries the total of
 * the asked date range (totalIncomeSummary).
 */
public class MultiFissionDayStatBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String statDate;
        private String incomeAmount;
        private String totalIncomeSummary;
        public String getStatDate() { return statDate; }
        public String getIncomeAmount() { return incomeAmount; }
        public String getTotalIncomeSummary() { return totalIncomeSummary; }
    }
}
