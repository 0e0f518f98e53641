package com.hz.wzsdk.wzactivities.videotask.entity;

/**
 * The reward for a watched task video.
 */
public class VideoTaskRewardBean {
}
