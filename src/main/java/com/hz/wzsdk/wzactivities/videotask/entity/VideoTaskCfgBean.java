package com.hz.wzsdk.wzactivities.videotask.entity;

/**
 * The video task settings.
 */
public class VideoTaskCfgBean {
}
