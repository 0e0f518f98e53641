package com.hz.wzsdk.ui.entity.home;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class CheckBean {
    private String enable;
    private LuckyRewardConfigList luckyRewardConfigList;
    private String reward;
    private String rewardSign;
    private String showStr;
    public String getEnable() { return enable; }
    public LuckyRewardConfigList getLuckyRewardConfigList() { return luckyRewardConfigList; }
    public String getReward() { return reward; }
    public String getRewardSign() { return rewardSign; }
    public String getShowStr() { return showStr; }

    public static class LuckyRewardConfigList {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }
}
