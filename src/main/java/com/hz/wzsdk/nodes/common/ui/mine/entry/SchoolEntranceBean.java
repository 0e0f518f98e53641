package com.hz.wzsdk.nodes.common.ui.mine.entry;

import java.util.List;

/**
 * The business-school entrances configured for a page (LookAroundApi.getSchoolEntrance); the pages
 * use the first one's url.
 */
public class SchoolEntranceBean {
    private List<SchoolEntranceDetailBean> detailCfgEntities;

    public List<SchoolEntranceDetailBean> getDetailCfgEntities() {
        return detailCfgEntities;
    }

    public static class SchoolEntranceDetailBean {
        private String title;
        private String icon;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
