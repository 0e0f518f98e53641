// Stand-in for the Douyin open SDK: not served; recording into Douyin is not rebuilt, these carry the request data only.
package com.bytedance.sdk.open.aweme.base;

public class MicroAppInfo {
    public String appTitle;
    public String description;
    public String appId;
    public String appUrl;

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
