package com.hz.wzsdk.wzactivities.lucky.entity;

import java.util.List;

/** The lucky tests of today (/ad/api/wz/luck/config). */
public class LuckyTestListBean {
    private List<LuckyTestBean> luckyRewardConfigList;

    public List<LuckyTestBean> getLuckyRewardConfigList() {
        return luckyRewardConfigList;
    }
}
