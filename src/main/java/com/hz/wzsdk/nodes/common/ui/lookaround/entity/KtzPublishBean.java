package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * A page of KTZ publish tasks: how much was paid out, to how many people, the reward and the
 * places left.
 */
public class KtzPublishBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String taskId;
        private String taskName;
        private String iconPath;
        private String showAmountStr;
        private int showNum;
        private String totalRewardStr;
        private int remainNum;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getShowAmountStr() {
            return showAmountStr;
        }

        public int getShowNum() {
            return showNum;
        }

        public String getTotalRewardStr() {
            return totalRewardStr;
        }

        public int getRemainNum() {
            return remainNum;
        }
    }
}
