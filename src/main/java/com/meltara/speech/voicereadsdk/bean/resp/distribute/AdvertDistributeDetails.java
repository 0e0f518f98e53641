package com.meltara.speech.voicereadsdk.bean.resp.distribute;

/**
 * The ad handed out by the voice SDK server: its ids and the app it promotes.
 */
public class AdvertDistributeDetails {
    private String adId;
    private String logId;
    private String tagId;
    private String adName;
    private String packageName;
    private String downloadUrl;
    private int promotionLink;

    public String getAdId() { return adId; }
    public String getLogId() { return logId; }
    public String getTagId() { return tagId; }
    public String getAdName() { return adName; }
    public String getPackageName() { return packageName; }
    public String getDownloadUrl() { return downloadUrl; }
    public int getPromotionLink() { return promotionLink; }
}
