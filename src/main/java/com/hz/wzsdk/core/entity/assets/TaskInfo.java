package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * One newcomer task (/app/api/wz/task/newbie/list): status 0 locked, 1 to do, 2 reward to claim,
 * 3 done; what a tap opens (QuickManager funcType/funcOpt/funcParam), its reward and its
 * teaching material.
 */
public class TaskInfo implements Serializable {
    private int taskId;
    private String taskKey;
    private String title;
    private String desc;
    private String iconPath;
    private int status;
    private int funcType;
    private String funcOpt;
    private String funcParam;
    private String targetAppPackageName;
    private String rewardAmount;
    private int currencyType;
    private String materialGraphicContent;
    private String materialVideoContent;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconPath() {
        return iconPath;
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

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public void setFuncParam(String funcParam) {
        this.funcParam = funcParam;
    }

    public String getTargetAppPackageName() {
        return targetAppPackageName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getMaterialGraphicContent() {
        return materialGraphicContent;
    }

    public String getMaterialVideoContent() {
        return materialVideoContent;
    }
}
