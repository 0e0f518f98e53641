/*
 * Room entity mapped to table AdInfoReportBean, where each row is one ad record. A record carries
 * its provider key, type and eCPM, plus display fields such as icon, title, description, app
 * details, and the creative, download, landing-page and deeplink URLs. Fields are public and also
 * reachable through plain getters and setters, so Room and callers can read or write either way.
 * recordId is generated on insert, and toString renders the columns for logging.
 */
package com.lanmelor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Queries on this entity must use this table name, not the class name.
 */
@Entity(tableName = "AdInfoReportBean")
public class AdInfoReport extends BaseEntity {

    /**
     * With autoGenerate, Room treats 0 in this primitive long as unset on insert and assigns the
     * next row id, so new records should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long recordId;

    @ColumnInfo(name = "adProviderKey")
    public String adProviderKey;

    @ColumnInfo(name = "adType")
    public int adType;

    @ColumnInfo(name = "adp")
    public String adp;

    /**
     * eCPM is kept as text, so any numeric comparison needs the caller to parse it first.
     */
    @ColumnInfo(name = "ecpm")
    public String ecpm;

    @ColumnInfo(name = "interactionType")
    public int interactionType;

    @ColumnInfo(name = "adSourceType")
    public int adSourceType;

    @ColumnInfo(name = "appIcon")
    public String appIcon;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "desc")
    public String desc;

    /**
     * The closeIcon field is stored in the actionText column, and getActionText and setActionText
     * read and write it. Because the column name is explicit, renaming the field leaves the column
     * unchanged.
     */
    @ColumnInfo(name = "actionText")
    public String closeIcon;

    @ColumnInfo(name = "appName")
    public String appName;

    @ColumnInfo(name = "packageName")
    public String packageName;

    @ColumnInfo(name = "publisher")
    public String publisher;

    @ColumnInfo(name = "coverUrl")
    public String coverUrl;

    @ColumnInfo(name = "videoUrl")
    public String videoUrl;

    @ColumnInfo(name = "downloadUrl")
    public String downloadUrl;

    @ColumnInfo(name = "landingPageUrl")
    public String landingPageUrl;

    @ColumnInfo(name = "deeplinkUrl")
    public String deeplinkUrl;

    /**
     * takuNetworkId has a column and accessors but is left out of toString.
     */
    @ColumnInfo(name = "takuNetworkId")
    public int takuNetworkId;

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getAdp() {
        return adp;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdProviderKey(String adProviderKey) {
        this.adProviderKey = adProviderKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public int getTakuNetworkId() {
        return takuNetworkId;
    }

    public int getAdSourceType() {
        return adSourceType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    /**
     * Room matches rows by primary key on update or delete, so a nonzero id set here selects which
     * row is affected.
     */
    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setTakuNetworkId(int takuNetworkId) {
        this.takuNetworkId = takuNetworkId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAdp(String adp) {
        this.adp = adp;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    /**
     * Returns closeIcon, the field behind the actionText column.
     */
    public String getActionText() {
        return closeIcon;
    }

    @Override
    public String toString() {
        // Labels the key as id and the closeIcon value as actionText, matching column names rather
        // than field names. A null string prints inside quotes, e.g. adp='null'.
        return "AdInfoReportBean{" +
                "id=" + recordId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", adType=" + adType +
                ", adp='" + adp + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", interactionType=" + interactionType +
                ", adSourceType=" + adSourceType +
                ", appIcon='" + appIcon + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", actionText='" + closeIcon + '\'' +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", publisher='" + publisher + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", landingPageUrl='" + landingPageUrl + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                '}';
    }

    public String getAdProviderKey() {
        return adProviderKey;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * Writes to closeIcon, so a value set here is persisted under actionText and returned by
     * getActionText.
     */
    public void setActionText(String actionText) {
        this.closeIcon = actionText;
    }

    public String getTitle() {
        return title;
    }
}
