package com.hz.wzsdk.core.entity.assets;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The sign-in plan (/app/api/wz/v4/sign/config): today's sign-in status, the tasks a sign-in asks
 * for (signConds) and the reward of each day of the cycle (rewards).
 */
public class SignListBean {
    private int signCfgId;
    private int todaySignStatus;
    private int cycleSignStatus;
    private List<SignCond> signConds;
    private List<SignReward> rewards;

    public int getSignCfgId() {
        return signCfgId;
    }

    public int getTodaySignStatus() {
        return todaySignStatus;
    }

    public int getCycleSignStatus() {
        return cycleSignStatus;
    }

    public List<SignCond> getSignConds() {
        return signConds;
    }

    public List<SignReward> getRewards() {
        return rewards;
    }

    /**
     * A task that today's sign-in asks for (status 1 to do, 2 done); a tap hands
     * funcType/funcOpt/funcParam to QuickManager.
     */
    public static class SignCond {
        private int signCondId;
        private String taskKey;
        private String taskKeyType;
        private String title;
        private String desc;
        private String iconUrl;
        private int status;
        private int funcType;
        private String funcOpt;
        private String funcParam;
        private String targetAppPackageName;
        /** 1 when the user may swap this task for another one. */
        private int isChange;

        public int getIsChange() {
            return isChange;
        }

        public void setIsChange(int isChange) {
            this.isChange = isChange;
        }

        public int getSignCondId() {
            return signCondId;
        }

        public String getTaskKey() {
            return taskKey;
        }

        public String getTaskKeyType() {
            return taskKeyType;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getStatus() {
            return status;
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

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }
    }

    /**
     * The reward of one day of the cycle: todayNum is the day number when it is today (else 0),
     * receiveType says how it is paid (2 needs WeChat authorisation first). dateText, qm (a "?" day) and the
     * background are set by the page for display.
     */
    public static class SignReward {
        private int id;
        private int todayNum;
        private int receiveType;
        private String showRewardAmount;
        private String dateText;
        private boolean qm;
        private int status;
        private transient Drawable background;

        public int getId() {
            return id;
        }

        /** Today's sign status, copied from the list when this is today's reward. */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTodayNum() {
            return todayNum;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public String getShowRewardAmount() {
            return showRewardAmount;
        }

        public void setShowRewardAmount(String showRewardAmount) {
            this.showRewardAmount = showRewardAmount;
        }

        public String getDateText() {
            return dateText;
        }

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }

        public boolean isQm() {
            return qm;
        }

        public void setQm(boolean qm) {
            this.qm = qm;
        }

        public Drawable getBackground() {
            return background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }
    }
}
