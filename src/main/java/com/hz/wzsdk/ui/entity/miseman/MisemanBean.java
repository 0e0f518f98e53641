package com.hz.wzsdk.ui.entity.miseman;

/**
 * The user's state in the earn-expert program (/app/api/dr/cfg): which page to show (1 intro,
 * 2 tasks, 3 join, 4 joined), the QQ group step, the rules and the task progress.
 */
public class MisemanBean {
    private int pageNo;
    private int qqFinish;
    private String qrCode;
    private String drInfo;
    private String earnMoney;
    private String earnMoneyProgress;
    private String laowuEarnMoney;
    private String laowuEarnMoneyProgress;

    public int getPageNo() {
        return pageNo;
    }

    public int getQqFinish() {
        return qqFinish;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getDrInfo() {
        return drInfo;
    }

    public String getEarnMoney() {
        return earnMoney;
    }

    public String getEarnMoneyProgress() {
        return earnMoneyProgress;
    }

    public String getLaowuEarnMoney() {
        return laowuEarnMoney;
    }

    public String getLaowuEarnMoneyProgress() {
        return laowuEarnMoneyProgress;
    }
}
