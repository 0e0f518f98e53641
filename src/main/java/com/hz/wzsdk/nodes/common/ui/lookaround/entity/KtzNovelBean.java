package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

import java.util.List;

/**
 * A page of KTZ novel/video promotion tasks (platformType 1 Kuaishou, 2 Douyin, 3 WeChat channels).
 */
public class KtzNovelBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String taskId;
        private String taskName;
        private int platformType;
        private String providerName;
        private String materialCover;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getPlatformType() {
            return platformType;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getMaterialCover() {
            return materialCover;
        }
    }
}
