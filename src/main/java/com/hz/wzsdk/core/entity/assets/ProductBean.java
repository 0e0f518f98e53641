package com.hz.wzsdk.core.entity.assets;

import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * An app or game of the earn lists (home sections, rankings, topics, search, similar apps).
 */
public class ProductBean extends AdAdapterBean implements Serializable {
    protected int appId;
    protected String appBrif;
    protected String appName;
    protected String appIcon;
    protected String packageName;
    protected String appDownUrl;
    protected List<Tag> tags;
    protected double totalRewardAmount;
    protected String totalShowRewardAmount;
    protected long totalRewardGold;
    protected String totalShowRewardGold;
    protected int totalPlayNum;
    protected String totalShowPlayNum;
    protected double perReward;
    protected int playStatus;
    protected int collectStatus;
    protected int signStatus;
    /** Set when the item opens a function instead of an app (e.g. "Open_ad_collection"). */
    protected String funcOpt;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppBrif() {
        return appBrif;
    }

    public void setAppBrif(String appBrif) {
        this.appBrif = appBrif;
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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public double getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public String getTotalShowRewardAmount() {
        return totalShowRewardAmount;
    }

    public long getTotalRewardGold() {
        return totalRewardGold;
    }

    public String getTotalShowRewardGold() {
        return totalShowRewardGold;
    }

    public int getTotalPlayNum() {
        return totalPlayNum;
    }

    public String getTotalShowPlayNum() {
        return totalShowPlayNum;
    }

    public double getPerReward() {
        return perReward;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getFuncOpt() {
        return funcOpt;
    }
}
