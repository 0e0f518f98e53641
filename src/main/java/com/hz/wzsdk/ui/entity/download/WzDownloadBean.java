package com.hz.wzsdk.ui.entity.download;

import java.util.List;

/**
 * The earn app's own download page (/app/api/wz/app/centerDownload): the app, its picture, and
 * the apps recommended to install along with it.
 */
public class WzDownloadBean {
    private int appid;
    private String packageName;
    private String appDownUrl;
    private String downImgUrl;
    private List<AppRecListVO> userAppList;

    public int getAppid() {
        return appid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getDownImgUrl() {
        return downImgUrl;
    }

    public List<AppRecListVO> getUserAppList() {
        return userAppList;
    }

    public static class AppRecListVO {
        private String appName;
        private String packageName;
        private String appVersionName;
        private String appDownUrl;

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }
    }
}
