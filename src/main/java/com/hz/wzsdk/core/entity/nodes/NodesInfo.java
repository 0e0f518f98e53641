package com.hz.wzsdk.core.entity.nodes;

/**
 * One node (product) of the earn list as its detail request answers it: id, name and icon, shown in
 * a page's NodeHeadView.
 */
public class NodesInfo {
    private String appId;
    private String appName;
    private String appIcon;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
