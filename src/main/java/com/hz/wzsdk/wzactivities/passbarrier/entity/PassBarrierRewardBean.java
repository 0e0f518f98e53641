package com.hz.wzsdk.wzactivities.passbarrier.entity;

import java.util.List;

/** The latest pass-barrier rewards of all users (/app/api/wz/activity/checkpoint/rewardList). */
public class PassBarrierRewardBean {
    private List<RecordBean> list;

    public List<RecordBean> getList() {
        return list;
    }

    public static class RecordBean {
        private String userName;
        private String userId;
        private int gold;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public int getGold() {
            return gold;
        }
    }
}
