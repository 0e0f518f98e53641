package com.hz.wzsdk.nodes.common.ui.lastplay.entry;

import java.util.List;

/**
 * The user's collected entries (/app/api/wz/app/fav/list): apps and function entries.
 * An app entry has appId; a function entry (e.g. "Open_ad_collection") has funcOpt.
 */
public class CollectListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String collectId;
        private int productType;
        private int appId;
        private String appName;
        private String appIcon;
        private String funcOpt;
        private String funcParam;
        private String funcName;
        private String funcIcon;

        public String getCollectId() {
            return collectId;
        }

        public int getProductType() {
            return productType;
        }

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getFuncIcon() {
            return funcIcon;
        }
    }
}
