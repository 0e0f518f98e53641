package com.hz.wzsdk.core.entity.assets;

/**
 * One daily or achievement task (/app/api/wz/task/v2/list): status 0 to do, 1 in progress, 2 reward to claim, 3 done; a tap hands funcType/funcOpt/funcParam to QuickManager.
 */
public class DailyOrAchieveBean {
    private int taskId;
    private String taskKey;
    private String taskKeyType;
    private String title;
    private String desc;
    private String iconUrl;
    private String rewardDesc;
    private int currencyType;
    private int status;
    private int funcType;
    private String funcOpt;
    private String funcParam;
    private int targetAppId;
    private String targetAppPackageName;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskKeyType() {
        return taskKeyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public void setFuncOpt(String funcOpt) {
        this.funcOpt = funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public void setFuncParam(String funcParam) {
        this.funcParam = funcParam;
    }

    public int getTargetAppId() {
        return targetAppId;
    }

    public String getTargetAppPackageName() {
        return targetAppPackageName;
    }
}
