package com.hz.wzsdk.core.db.download;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class DownloadApp {
    private String appDownUrl;
    private String appName;
    private String appPath;
    private String appType;
    private String appid;
    private String fileId;
    private String packageName;
    private long soFarBytes;
    private long totalBytes;
    private String versionCode;
    public String getAppDownUrl() { return appDownUrl; }
    public String getAppName() { return appName; }
    public String getAppPath() { return appPath; }
    public String getAppType() { return appType; }
    public String getAppid() { return appid; }
    public String getFileId() { return fileId; }
    public String getPackageName() { return packageName; }
    public long getSoFarBytes() { return soFarBytes; }
    public long getTotalBytes() { return totalBytes; }
    public String getVersionCode() { return versionCode; }
    public void setAppDownUrl(String appDownUrl) { this.appDownUrl = appDownUrl; }
    private String appIcon;
    public void setAppIcon(String appIcon) { this.appIcon = appIcon; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppPath(String appPath) { this.appPath = appPath; }
    public void setAppType(String appType) { this.appType = appType; }
    public void setAppid(String appid) { this.appid = appid; }
    private String currentTime;
    public void setCurrentTime(String currentTime) { this.currentTime = currentTime; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
}
