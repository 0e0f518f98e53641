package com.hz.wzsdk.wzactivities.dose.entity;

import java.util.List;

/** Apps offered once the ad-watch activity is over (/ad/api/wz/videoActivity/v2/appList). */
public class UserDoseAppListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String appName;
        private String appIcon;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }
    }
}
