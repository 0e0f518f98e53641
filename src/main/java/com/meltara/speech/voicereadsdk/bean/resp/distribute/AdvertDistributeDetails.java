package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.Reward;

import java.util.List;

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
    private String advertType;
    private List<String> advertLabelText;
    private AdvertTypeData advertTypeData;
    private AdSlot adSlot;
    private List<Reward> reward;

    public String getAdId() { return adId; }
    public String getLogId() { return logId; }
    public String getTagId() { return tagId; }
    public String getAdName() { return adName; }
    public String getPackageName() { return packageName; }
    public String getDownloadUrl() { return downloadUrl; }
    public int getPromotionLink() { return promotionLink; }
    public String getAdvertType() { return advertType; }
    public List<String> getAdvertLabelText() { return advertLabelText; }
    public AdvertTypeData getAdvertTypeData() { return advertTypeData; }
    public AdSlot getAdSlot() { return adSlot; }
    public List<Reward> getReward() { return reward; }

    public static class AdvertTypeData {
        private int isReadPlan;

        public int getIsReadPlan() { return isReadPlan; }
    }
}
