/*
 * Carries the result of an app version check. It records whether an update exists and whether it
 * is forced, the new version's code, name, download URL, description and file checksum, and a
 * nested RecBean with its own app name, id, package, version, icon path and download URL. Integer
 * codes such as isUpdate, isForceUpdate and interceptType are stored as received and never
 * interpreted here. Both classes are Serializable without an explicit serialVersionUID, so field
 * changes alter the default serialized form.
 */
package com.hz.wzsdk.core.entity.upgrade;

import java.io.Serializable;

public class VersionBean implements Serializable{

    /**
     * An int code that stays 0 when never set.
     */
    private int isUpdate;
    private int versionCode;
    private String versionName;
    private int isForceUpdate;
    private String appDownUrl;
    private String desc;
    /**
     * Held as text only; nothing in this class compares it with a downloaded file.
     */
    private String fileMd5;
    private int interceptType;

    /**
     * Null until setTargetAppVersionVO is called, so callers must check it before reading its
     * fields.
     */
    private RecBean targetAppVersionVO;

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public int getInterceptType() {
        return interceptType;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getPackageName() {
        return packageName;
    }

    public RecBean getTargetAppVersionVO() {
        return targetAppVersionVO;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setInterceptType(int interceptType) {
        this.interceptType = interceptType;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTargetAppVersionVO(RecBean targetAppVersionVO) {
        this.targetAppVersionVO = targetAppVersionVO;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Prints isUpdate, packageName and versionId first, even though the last two are declared at
     * the end of the class. interceptType and targetAppVersionVO are left out.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "isUpdate=" + isUpdate +
                ", packageName='" + packageName + '\'' +
                ", versionId=" + versionId +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", isForceUpdate=" + isForceUpdate +
                ", appDownUrl='" + appDownUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                '}';
    }

    /**
     * Declared after the methods, but still an ordinary instance field. Java lets the getters and
     * toString above refer to it because declaration order only matters for initializers.
     */
    private String packageName;

    /**
     * Kept separate from versionCode; the class never compares or links the two.
     */
    private int versionId;

    /**
     * Unlike VersionBean it has no toString of its own. Logging VersionBean does not show it, and
     * logging it directly prints only the default class name and hash.
     */
    public static class RecBean implements Serializable {

        private String appName;
        private int appId;
        private String versionName;
        private String packageName;
        private int versionCode;
        private String iconPath;
        private String appDownUrl;

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public void setAppDownUrl(String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
