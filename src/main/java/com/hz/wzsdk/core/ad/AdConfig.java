package com.hz.wzsdk.core.ad;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.lanmelor.AppContextHolder3;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The earn SDK's ad placement ids, read by init() from the "adconfig" section of the config asset
 * (ContentConfig.ASSET), with the TopOn app id and key that MediaAdManager.init starts TopOn with. An
 * empty id means no ad network is set up for that placement.
 */
public class AdConfig {
    public static AdConfigBean mAdConfigBean;

    public static synchronized void init() {
        AdConfigBean bean = null;
        try (InputStreamReader in = new InputStreamReader(AppContextHolder3.getContext().getAssets().open(ContentConfig.ASSET), StandardCharsets.UTF_8)) {
            JsonObject root = new Gson().fromJson(in, JsonObject.class);
            if (root.has("adconfig")) {
                bean = new Gson().fromJson(root.get("adconfig"), AdConfigBean.class);
            }
        } catch (Exception ignored) {
        }
        mAdConfigBean = bean == null ? new AdConfigBean() : bean;
    }

    public static class AdConfigBean {
        private String bannerID;
        private String bannerID2;
        private String bannerID3;
        private String bannerID4;
        private String bannerShareID;
        private String drawID;
        private String drawShareID;
        private String feedDialogID;
        private String feedDialogShareID;
        private String feedID;
        private String feedShareID;
        private String fullID;
        private String fullShareID;
        private String interstitialID;
        private String interstitialShareID;
        private String patchID;
        private String patchShareID;
        private String rewardID;
        private String rewardShareID;
        private String splashID;
        private String splashShareID;
        private String voiceAppId;
        private String voiceResourceId;
        private String defaultSplashConfig;
        private String topOnAppId;
        private String topOnAppKey;

        public String getBannerID() {
            return bannerID;
        }

        public String getBannerID2() {
            return bannerID2;
        }

        public String getBannerID3() {
            return bannerID3;
        }

        public String getBannerID4() {
            return bannerID4;
        }

        public String getBannerShareID() {
            return bannerShareID;
        }

        public void setBannerShareID(String value) {
            bannerShareID = value;
        }

        public String getDrawID() {
            return drawID;
        }

        public String getDrawShareID() {
            return drawShareID;
        }

        public String getFeedDialogID() {
            return feedDialogID;
        }

        public String getFeedDialogShareID() {
            return feedDialogShareID;
        }

        public void setFeedDialogShareID(String value) {
            feedDialogShareID = value;
        }

        public String getFeedID() {
            return feedID;
        }

        public String getFeedShareID() {
            return feedShareID;
        }

        public void setFeedShareID(String value) {
            feedShareID = value;
        }

        public String getFullID() {
            return fullID;
        }

        public String getFullShareID() {
            return fullShareID;
        }

        public void setFullShareID(String value) {
            fullShareID = value;
        }

        public String getInterstitialID() {
            return interstitialID;
        }

        public String getInterstitialShareID() {
            return interstitialShareID;
        }

        public void setInterstitialShareID(String value) {
            interstitialShareID = value;
        }

        public String getPatchID() {
            return patchID;
        }

        public String getPatchShareID() {
            return patchShareID;
        }

        public String getRewardID() {
            return rewardID;
        }

        public String getRewardShareID() {
            return rewardShareID;
        }

        public void setRewardShareID(String value) {
            rewardShareID = value;
        }

        public String getSplashID() {
            return splashID;
        }

        public String getSplashShareID() {
            return splashShareID;
        }

        public void setSplashShareID(String value) {
            splashShareID = value;
        }

        public String getVoiceAppId() {
            return voiceAppId;
        }

        public String getVoiceResourceId() {
            return voiceResourceId;
        }

        public String getDefaultSplashConfig() {
            return defaultSplashConfig;
        }

        public String getTopOnAppId() {
            return topOnAppId;
        }

        public String getTopOnAppKey() {
            return topOnAppKey;
        }
    }
}
