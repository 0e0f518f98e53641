package com.hz.wzsdk.core.entity.share;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ShareConfigBean {
    private AppBriefImgs appBriefImgs;
    private String appBrif;
    private AppHeaderImgs appHeaderImgs;
    private String appIcon;
    private String appId;
    private String appName;
    private int collectStatus;
    private String desc;
    private String iconPath;
    private int isShow;
    private List list;
    private long myPlayTime;
    private String myShowRewardAmount;
    private String myShowRewardGold;
    private String mySignNum;
    private String qrCode;
    private Rewards rewards;
    private String shareAppName;
    private String shareDesc;
    private String shareTitle;
    private ShareUrl shareUrl;
    private List<Tag> tags;
    private String title;
    private String todayAmount;
    private String totalAmount;
    private String totalPlayNum;
    private String totalShowRewardAmount;
    private String yesterdayAmount;
    public AppBriefImgs getAppBriefImgs() { return appBriefImgs; }
    public String getAppBrif() { return appBrif; }
    public AppHeaderImgs getAppHeaderImgs() { return appHeaderImgs; }
    public String getAppIcon() { return appIcon; }
    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public int getCollectStatus() { return collectStatus; }
    public String getDesc() { return desc; }
    public String getIconPath() { return iconPath; }
    public int getIsShow() { return isShow; }
    public List getList() { return list; }
    public long getMyPlayTime() { return myPlayTime; }
    public String getMyShowRewardAmount() { return myShowRewardAmount; }
    public String getMyShowRewardGold() { return myShowRewardGold; }
    public String getMySignNum() { return mySignNum; }
    public String getQrCode() { return qrCode; }
    public Rewards getRewards() { return rewards; }
    public String getShareAppName() { return shareAppName; }
    public String getShareDesc() { return shareDesc; }
    public String getShareTitle() { return shareTitle; }
    public ShareUrl getShareUrl() { return shareUrl; }
    public List<Tag> getTags() { return tags; }
    public String getTitle() { return title; }
    public String getTodayAmount() { return todayAmount; }
    public String getTotalAmount() { return totalAmount; }
    public String getTotalPlayNum() { return totalPlayNum; }
    public String getTotalShowRewardAmount() { return totalShowRewardAmount; }
    public String getYesterdayAmount() { return yesterdayAmount; }
    public void setAppBriefImgs(AppBriefImgs appBriefImgs) { this.appBriefImgs = appBriefImgs; }
    public void setDesc(String desc) { this.desc = desc; }
    private String imgPath;
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public void setShareUrl(ShareUrl shareUrl) { this.shareUrl = shareUrl; }
    public void setTitle(String title) { this.title = title; }

    public static class AppBriefImgs {
    }

    public static class AppHeaderImgs {
        private String get;
        public String get() { return get; }
    }

    public static class List {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }

    public static class Rewards {
    }

    public static class ShareUrl {
    }
}
