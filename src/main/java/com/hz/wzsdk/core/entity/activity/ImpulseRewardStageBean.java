package com.hz.wzsdk.core.entity.activity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ImpulseRewardStageBean {
    private String awardAmount;
    private String gapToNextTaskTargetAmount;
    private String taskTargetAmount;
    public String getAwardAmount() { return awardAmount; }
    public String getGapToNextTaskTargetAmount() { return gapToNextTaskTargetAmount; }
    public String getTaskTargetAmount() { return taskTargetAmount; }
}
