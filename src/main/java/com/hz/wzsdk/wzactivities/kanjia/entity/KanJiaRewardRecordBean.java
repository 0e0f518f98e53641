package com.hz.wzsdk.wzactivities.kanjia.entity;

import java.util.List;

/**
 * Bargain state of the user (/app/api/cutDown/enterDetail, /reward, /withdraw): the amount cut so far
 * and not withdrawn (yuan), what was withdrawn early, the number of cuts, the reward of the last cut,
 * the flags for early (1) and full (1) withdrawal, and the result of a withdrawal (rewardType 1 paid
 * out, 2 put into the balance). list is the latest records of all users.
 */
public class KanJiaRewardRecordBean {
    private float availableAmount;
    private float alreadyWithdrawMoney;
    private int rewardNum;
    private float reward;
    private int beforeWithdrawFlag;
    private int allWithdrawFlag;
    private float withdrawMoney;
    private int rewardType;
    private List<RewardRecordBean> list;

    public float getAvailableAmount() {
        return availableAmount;
    }

    public float getAlreadyWithdrawMoney() {
        return alreadyWithdrawMoney;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public float getReward() {
        return reward;
    }

    public int getBeforeWithdrawFlag() {
        return beforeWithdrawFlag;
    }

    public int getAllWithdrawFlag() {
        return allWithdrawFlag;
    }

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public int getRewardType() {
        return rewardType;
    }

    public List<RewardRecordBean> getList() {
        return list;
    }

    /** One record: actionType 4 cut the full 100 yuan, otherwise an early withdrawal of withdrawMoney. */
    public static class RewardRecordBean {
        private String nickName;
        private String userId;
        private int actionType;
        private float withdrawMoney;

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public int getActionType() {
            return actionType;
        }

        public float getWithdrawMoney() {
            return withdrawMoney;
        }
    }
}
