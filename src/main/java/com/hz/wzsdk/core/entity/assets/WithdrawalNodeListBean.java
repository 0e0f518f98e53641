package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * The apps (nodes) a user can withdraw through: their packages and the one to install.
 */
public class WithdrawalNodeListBean {
    private List<String> list;
    private String installPackage;
    private List<NodeListItemBean> appList;

    public List<String> getList() {
        return list;
    }

    public String isInstallPackage() {
        return installPackage;
    }

    public List<NodeListItemBean> getAppList() {
        return appList;
    }

    public static class NodeListItemBean {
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
