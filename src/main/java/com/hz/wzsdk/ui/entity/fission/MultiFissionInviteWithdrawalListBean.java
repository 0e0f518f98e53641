package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * Fission withdrawals grouped by month (month "yyyy-MM", its total), newest first; invoiceNum is
 * the number of withdrawals still waiting for an invoice.
 */
public class MultiFissionInviteWithdrawalListBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String month;
        private String totalAmount;
        private int invoiceNum;
        private List<RecordBean> list;
        public String getMonth() { return month; }
        public String getTotalAmount() { return totalAmount; }
        public int getInvoiceNum() { return invoiceNum; }
        public List<RecordBean> getList() { return list; }
    }

    public static class RecordBean {
        private String withdrawId;
        private String title;
        private String amount;
        private String status;
        private String applyTime;
        public String getWithdrawId() { return withdrawId; }
        public String getTitle() { return title; }
        public String getAmount() { return amount; }
        public String getStatus() { return status; }
        public String getApplyTime() { return applyTime; }
    }
}
