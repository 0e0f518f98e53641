package com.hz.wzsdk.wzactivities.videotask.entity;

/**
 * The video task settings: the cash a watched video pays (yuan), the videos watched today and the
 * day's number.
 */
public class VideoTaskCfgBean {
    private String reward;
    private int finishNum;
    private int totalNum;

    public String getReward() {
        return reward;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
