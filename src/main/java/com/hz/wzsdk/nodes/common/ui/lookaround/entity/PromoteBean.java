package com.hz.wzsdk.nodes.common.ui.lookaround.entity;

/**
 * One entry of a look-around section: an app task (productType 0, opened by appId) or a function
 * (funcType/funcOpt/funcParam handed to QuickManager). num, localImageRes and hasBrief are set by
 * the page for display.
 */
public class PromoteBean {
    private int appId;
    private int productType;
    private String appName;
    private String appIcon;
    private String desc;
    private String packageName;
    private String appVersionName;
    private String appVersionCode;
    private int funcType;
    private String funcOpt;
    private String funcParam;
    private String funcIcon;
    private String funcName;
    private int status;
    private transient int num;
    private transient int localImageRes;
    private transient boolean hasBrief;

    public int getAppId() {
        return appId;
    }

    public int getProductType() {
        return productType;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getDesc() {
        return desc;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode == null ? "0" : appVersionCode;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public String getFuncIcon() {
        return funcIcon;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLocalImageRes() {
        return localImageRes;
    }

    public void setLocalImageRes(int localImageRes) {
        this.localImageRes = localImageRes;
    }

    public boolean isHasBrief() {
        return hasBrief;
    }

    public void setHasBrief(boolean hasBrief) {
        this.hasBrief = hasBrief;
    }
}
