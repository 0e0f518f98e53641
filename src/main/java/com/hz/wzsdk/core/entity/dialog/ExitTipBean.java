package com.hz.wzsdk.core.entity.dialog;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ExitTipBean {
    private String availableAmount;
    private String availableGold;
    private String todayGetAmount;
    private String todayGetGold;
    private String todayWithdrawBalanceAmount;
    public String getAvailableAmount() { return availableAmount; }
    public String getAvailableGold() { return availableGold; }
    public String getTodayGetAmount() { return todayGetAmount; }
    public String getTodayGetGold() { return todayGetGold; }
    public String getTodayWithdrawBalanceAmount() { return todayWithdrawBalanceAmount; }
}
