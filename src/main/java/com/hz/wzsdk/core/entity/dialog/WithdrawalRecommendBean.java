package com.hz.wzsdk.core.entity.dialog;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class WithdrawalRecommendBean {
    private String appIconPath;
    private String appId;
    private String appShowName;
    public String getAppIconPath() { return appIconPath; }
    public String getAppId() { return appId; }
    public String getAppShowName() { return appShowName; }
}
