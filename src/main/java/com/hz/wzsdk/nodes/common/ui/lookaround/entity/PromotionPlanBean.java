package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * A page of KTZ promotion plans.
 */
public class PromotionPlanBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String taskId;
        private String taskName;
        private String taskIcon;
        private String providerName;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getProviderName() {
            return providerName;
        }
    }
}
