package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * Apps recommended for inviting (multi-level invite): each app the invitee plays.
 */
public class MultiFissionInviteRecommendListBean {
    private List<ListBean> list;
    /** The number of members the user invited directly. */
    private String directNum;

    public String getDirectNum() {
        return directNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String appId;
        private String appName;
        private String iconPath;
        private String rewardDesc;
        private boolean check;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
