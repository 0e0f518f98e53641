package com.hz.wzsdk.core.entity.share;

import java.util.List;

/**
 * What a share shows: title, text, image, link and QR code, and for an app its name, icon, pictures and earnings.
 */
public class ShareConfigBean {
    private String title;
    private String desc;
    private String imgPath;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareAppName;
    private String qrCode;
    private String iconPath;
    private int isShow;
    private int appId;
    private String appName;
    private String appIcon;
    private String appBrif;
    private List<String> appBriefImgs;
    private List<String> appHeaderImgs;
    private int collectStatus;
    private long myPlayTime;
    private String myShowRewardAmount;
    private String myShowRewardGold;
    private String mySignNum;
    private String todayAmount;
    private String totalAmount;
    private String yesterdayAmount;
    private String totalPlayNum;
    private String totalShowRewardAmount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareAppName() {
        return shareAppName;
    }

    public void setShareAppName(String shareAppName) {
        this.shareAppName = shareAppName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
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

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppBrif() {
        return appBrif;
    }

    public void setAppBrif(String appBrif) {
        this.appBrif = appBrif;
    }

    public List<String> getAppBriefImgs() {
        return appBriefImgs;
    }

    public void setAppBriefImgs(List<String> appBriefImgs) {
        this.appBriefImgs = appBriefImgs;
    }

    public List<String> getAppHeaderImgs() {
        return appHeaderImgs;
    }

    public void setAppHeaderImgs(List<String> appHeaderImgs) {
        this.appHeaderImgs = appHeaderImgs;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public long getMyPlayTime() {
        return myPlayTime;
    }

    public void setMyPlayTime(long myPlayTime) {
        this.myPlayTime = myPlayTime;
    }

    public String getMyShowRewardAmount() {
        return myShowRewardAmount;
    }

    public void setMyShowRewardAmount(String myShowRewardAmount) {
        this.myShowRewardAmount = myShowRewardAmount;
    }

    public String getMyShowRewardGold() {
        return myShowRewardGold;
    }

    public void setMyShowRewardGold(String myShowRewardGold) {
        this.myShowRewardGold = myShowRewardGold;
    }

    public String getMySignNum() {
        return mySignNum;
    }

    public void setMySignNum(String mySignNum) {
        this.mySignNum = mySignNum;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getYesterdayAmount() {
        return yesterdayAmount;
    }

    public void setYesterdayAmount(String yesterdayAmount) {
        this.yesterdayAmount = yesterdayAmount;
    }

    public String getTotalPlayNum() {
        return totalPlayNum;
    }

    public void setTotalPlayNum(String totalPlayNum) {
        this.totalPlayNum = totalPlayNum;
    }

    public String getTotalShowRewardAmount() {
        return totalShowRewardAmount;
    }

    public void setTotalShowRewardAmount(String totalShowRewardAmount) {
        this.totalShowRewardAmount = totalShowRewardAmount;
    }
}
