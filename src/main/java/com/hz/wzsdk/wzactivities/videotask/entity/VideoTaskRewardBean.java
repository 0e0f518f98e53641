package com.hz.wzsdk.wzactivities.videotask.entity;

/**
 * The reward for a watched task video (yuan).
 */
public class VideoTaskRewardBean {
    private String reward;

    public String getReward() {
        return reward;
    }
}
