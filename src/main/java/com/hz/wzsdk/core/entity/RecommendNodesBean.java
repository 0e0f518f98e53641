package com.hz.wzsdk.core.entity;

import java.util.List;

/**
 * Recommended apps (nodes) the backend offers to install or open.
 */
public class RecommendNodesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int appId;
        private String appName;
        private String appIcon;
        private String packageName;
        private int appVersionCode;
        private String appVersionName;
        private String appDownUrl;
        private String popupTitle;
        private String funcOpt;
        private int platformType;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public String getPopupTitle() {
            return popupTitle;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public int getPlatformType() {
            return platformType;
        }
    }
}
