package com.hz.wzsdk.core.entity.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * The users' latest earnings (/user/api/wz/msg/dynamic/v2/discovery-list), shown as a scrolling
 * banner: "congratulations <user>(ID:<id>) <content> <gold or amount>".
 */
public class DiscoverDynamicRankBean implements Serializable {
    private List<RankListBean> list;

    public List<RankListBean> getList() {
        return list;
    }

    public void setList(List<RankListBean> list) {
        this.list = list;
    }

    public static class RankListBean implements Serializable {
        private String userName;
        private String userId;
        private String content;
        private int groupType;
        private int currencyType;
        private String showGold;
        private String showAmount;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getShowGold() {
            return showGold;
        }

        public String getShowAmount() {
            return showAmount;
        }
    }
}
