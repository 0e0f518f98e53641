package com.hz.wzsdk.core.entity;

import java.util.List;

/**
 * Recommended apps (nodes) the backend offers to install or open.
 */
public class RecommendNodesBean {
    private List<ListBean> list;
    private List<ListBean> appRecommendVOS;

    public List<ListBean> getList() {
        return list;
    }

    /** The app list of the recommend-app reply. */
    public List<ListBean> getAppRecommendVOS() {
        return appRecommendVOS;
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
        private int productType;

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

        public int getProductType() {
            return productType;
        }
    }
}
