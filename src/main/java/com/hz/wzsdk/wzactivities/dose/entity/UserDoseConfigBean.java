package com.hz.wzsdk.wzactivities.dose.entity;

import java.util.List;

/**
 * The ad-watch activity (/ad/api/wz/videoActivity/newConfig): status 1 while it runs, the rule text,
 * and one row per ad type (1 reward video, 2 full video, 4 banner, 5 interstitial, 6 info ad) with
 * the rounds done today, the rounds a day, the videos a round and the reward of a round.
 */
public class UserDoseConfigBean {
    private int status;
    private String ruleInfo;
    private List<ConfigBean> list;

    public int getStatus() {
        return status;
    }

    public String getRuleInfo() {
        return ruleInfo;
    }

    public List<ConfigBean> getList() {
        return list;
    }

    public static class ConfigBean {
        private int adType;
        private String name;
        private int finishNum;
        private int totalNum;
        private String reward;

        public int getAdType() {
            return adType;
        }

        public String getName() {
            return name;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getReward() {
            return reward;
        }
    }
}
