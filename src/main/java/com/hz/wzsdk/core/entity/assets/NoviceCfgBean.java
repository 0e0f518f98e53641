package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * The newcomer red-packet plan (/app/api/wz/task/newbie/list): how long and how much in all, the
 * tasks shown, how many are done, and what is still locked.
 */
public class NoviceCfgBean {
    private int totalTime;
    private String totalAmt;
    private int showNum;
    private int finishNum;
    private int surplusNum;
    private String surplusAmt;
    private List<TaskInfo> newbieTask;

    public int getTotalTime() {
        return totalTime;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public int getShowNum() {
        return showNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public String getSurplusAmt() {
        return surplusAmt;
    }

    public List<TaskInfo> getNewbieTask() {
        return newbieTask;
    }
}
