package com.hz.wzsdk.ui.entity.fission;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class MultiFissionMyMoneyBean {
    private String availableWithdrawal;
    private List list;
    private String qrCode;
    private String todayAmount;
    private String totalAmount;
    private String yesterdayAmount;
    public String getAvailableWithdrawal() { return availableWithdrawal; }
    public List getList() { return list; }
    public String getQrCode() { return qrCode; }
    public String getTodayAmount() { return todayAmount; }
    public String getTotalAmount() { return totalAmount; }
    public String getYesterdayAmount() { return yesterdayAmount; }

    public static class List {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }
}
