package com.hz.wzsdk.wzactivities.clockin.entity;

import java.util.List;

/** The latest clock-in rewards of all users (/ad/api/wz/adDaySign/rewardList). */
public class ClockinRewardListBean {
    private List<ClockinRewardItemBean> list;

    public List<ClockinRewardItemBean> getList() {
        return list;
    }
}
