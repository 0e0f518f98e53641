package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * What one apk download needs: where from, where to, and the ad it belongs to.
 */
public class DownloadInfo {
    private String url;
    private String savePath;
    private String title;
    private String adId;
    private String logId;
    private String tagId;
    private String packageName;
    private int promotionLink;
    private boolean needDownloadPause;

    public static DownloadInfo createFromAdvertDetails(LandingPageDetails data) {
        AdvertDistributeDetails details = data.getAdvertDetails();
        DownloadInfo info = new DownloadInfo();
        info.url = details.getDownloadUrl();
        info.title = details.getAdName();
        info.adId = details.getAdId();
        info.logId = details.getLogId();
        info.tagId = details.getTagId();
        info.packageName = details.getPackageName();
        info.promotionLink = details.getPromotionLink();
        return info;
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public String getTitle() { return title; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getLogId() { return logId; }
    public void setLogId(String logId) { this.logId = logId; }
    public String getTagId() { return tagId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getPromotionLink() { return promotionLink; }
    public boolean isNeedDownloadPause() { return needDownloadPause; }
}
