package com.hz.wzsdk.ui.entity.dayearn;

import java.util.List;

/**
 * A daily earning plan (/app/api/wz/activity/dailyEarn/cfg): its name, zone, what a day earns, and
 * one page of its tasks, each opened through QuickManager.start(funcType, funcOpt, funcParam).
 */
public class DayEarnBean {
    private String cfgName;
    private String zoneName;
    private String dailyEarnNum;
    private List<ItemBean> list;

    public String getCfgName() {
        return cfgName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getDailyEarnNum() {
        return dailyEarnNum;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean {
        private String iconPath;
        private String title;
        private String reward;
        private String detail;
        private int funcType;
        private String funcOpt;
        private String funcParam;

        public String getIconPath() {
            return iconPath;
        }

        public String getTitle() {
            return title;
        }

        public String getReward() {
            return reward;
        }

        public String getDetail() {
            return detail;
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
    }
}
