package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * The daily tasks and the achievement tasks of the earn page.
 */
public class DailyOrAchieveListBean {
    private List<DailyOrAchieveBean> dailyTask;
    private List<DailyOrAchieveBean> achieveList;

    public List<DailyOrAchieveBean> getDailyTask() {
        return dailyTask;
    }

    public List<DailyOrAchieveBean> getAchieveList() {
        return achieveList;
    }
}
