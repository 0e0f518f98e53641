package com.hz.wzsdk.core.bll.dynamic.entity;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * The dynamic configuration the backend sends (and the asset wz_dynamic_config.json holds): switches, counts and intervals of popups, ads and rewards, grouped by area.
 */
public class NewDynamicConfig {
    private AppIn appIn;
    private MustAdConfig mustAdConfig;
    private Shortvideoapp shortvideoapp;
    private Base base;

    public AppIn getAppIn() {
        return appIn;
    }

    public MustAdConfig getMustAdConfig() {
        return mustAdConfig;
    }

    /** The config's own settings: how often it is fetched again (intervalTime, ms). */
    public Base getBase() {
        return base;
    }

    public static class Base {
        private long intervalTime;

        public long getIntervalTime() {
            return intervalTime;
        }
    }

    public Shortvideoapp getShortvideoapp() {
        return shortvideoapp;
    }

    public static class AppIn {
        private AchievementTask achievementTask;
        private ActionCashBean actionCash;
        private List<AdClickCloseConfig> adClickCloseConfigs;
        private Antibrushupdata antibrushupdata;
        private AppUpdatePopupConfig appUpdatePopupConfig;
        private ClickRewardVideoIntervalNum clickRewardVideoIntervalNum;
        private Cplvideo cplvideo;
        private JsonObject game;
        private HongbaoIDouble hongbaoIDouble;
        private Increaserevenue increaserevenue;
        private int interstitialBeforeIncentive;
        private int isPermission;
        private int itemIntervalNum;
        private MistakeTouchConf mistakeTouchConf;
        private NewReward newReward;
        private Novel novel;
        private OpenScreenConf openScreenConf;
        private PopUpWindow popUpWindow;
        private RewardGroup rewardGroup;
        private ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum;
        private SceneRed sceneRed;
        private TianJiangBox tianJiangBox;
        private long timingRdSenceHBInterNum;
        private int timingRdSenceHBNumDirect;
        private int timingRewardSenceHBNumWVideo;
        private UserNoticeConfig userNoticeConfig;
        private UserValuePopup userValuePopup;
        private Video video;
        private long vt;
        private int watchAndClickFVideoTaskNum;
        private int watchAndClickRVideoTaskNum;
        private int singleAppWatchVideoDaylimit;
        private WxRead wxRead;
        private WzProduct wzProduct;
        private AppInPage page;
        private ActivityAdConfig event_advertising_configuration;
        private ClosePopChap closePopChap;
        private AppInTimer timerAd;
        private DrawVideoConfig drawVideoConfig;
        private PatchAdConfig prerollAdConfig;
        private int adtableplaque;
        private int adjiliincp;
        private GuaranteedChapConfig shortplayscreeninsertion;
        private long globalAdCooldown;

        public AchievementTask getAchievementTask() {
            return achievementTask;
        }

        public ActionCashBean getActionCash() {
            return actionCash;
        }

        public List<AdClickCloseConfig> getAdClickCloseConfigs() {
            return adClickCloseConfigs;
        }

        public Antibrushupdata getAntibrushupdata() {
            return antibrushupdata;
        }

        public AppUpdatePopupConfig getAppUpdatePopupConfig() {
            return appUpdatePopupConfig;
        }

        public ClickRewardVideoIntervalNum getClickRewardVideoIntervalNum() {
            return clickRewardVideoIntervalNum;
        }

        public Cplvideo getCplvideo() {
            return cplvideo;
        }

        public JsonObject getGame() {
            return game;
        }

        public HongbaoIDouble getHongbaoIDouble() {
            return hongbaoIDouble;
        }

        public Increaserevenue getIncreaserevenue() {
            return increaserevenue;
        }

        public int getInterstitialBeforeIncentive() {
            return interstitialBeforeIncentive;
        }

        public int getIsPermission() {
            return isPermission;
        }

        public int getItemIntervalNum() {
            return itemIntervalNum;
        }

        public MistakeTouchConf getMistakeTouchConf() {
            return mistakeTouchConf;
        }

        public NewReward getNewReward() {
            return newReward;
        }

        public Novel getNovel() {
            return novel;
        }

        public OpenScreenConf getOpenScreenConf() {
            return openScreenConf;
        }

        public PopUpWindow getPopUpWindow() {
            return popUpWindow;
        }

        public RewardGroup getRewardGroup() {
            return rewardGroup;
        }

        public ReawrdRangeValue getRewerdVideoAfterInterstitialIntervalNum() {
            return rewerdVideoAfterInterstitialIntervalNum;
        }

        public SceneRed getSceneRed() {
            return sceneRed;
        }

        public TianJiangBox getTianJiangBox() {
            return tianJiangBox;
        }

        public long getTimingRdSenceHBInterNum() {
            return timingRdSenceHBInterNum;
        }

        public int getTimingRdSenceHBNumDirect() {
            return timingRdSenceHBNumDirect;
        }

        public int getTimingRewardSenceHBNumWVideo() {
            return timingRewardSenceHBNumWVideo;
        }

        public UserNoticeConfig getUserNoticeConfig() {
            return userNoticeConfig;
        }

        public UserValuePopup getUserValuePopup() {
            return userValuePopup;
        }

        public Video getVideo() {
            return video;
        }

        public long getVt() {
            return vt;
        }

        public int getWatchAndClickFVideoTaskNum() {
            return watchAndClickFVideoTaskNum;
        }

        public int getWatchAndClickRVideoTaskNum() {
            return watchAndClickRVideoTaskNum;
        }

        public int getSingleAppWatchVideoDaylimit() {
            return singleAppWatchVideoDaylimit;
        }

        public WxRead getWxRead() {
            return wxRead;
        }

        public WzProduct getWzProduct() {
            return wzProduct;
        }

        public AppInPage getPage() {
            return page;
        }

        public ActivityAdConfig getEvent_advertising_configuration() {
            return event_advertising_configuration;
        }

        public ClosePopChap getClosePopChap() {
            return closePopChap;
        }

        public AppInTimer getTimerAd() {
            return timerAd;
        }

        public DrawVideoConfig getDrawVideoConfig() {
            return drawVideoConfig;
        }

        public PatchAdConfig getPrerollAdConfig() {
            return prerollAdConfig;
        }

        public int getAdtableplaque() {
            return adtableplaque;
        }

        public int getAdjiliincp() {
            return adjiliincp;
        }

        public GuaranteedChapConfig getShortplayscreeninsertion() {
            return shortplayscreeninsertion;
        }

        public long getGlobalAdCooldown() {
            return globalAdCooldown;
        }

        public static class AchievementTask {
            private int achievementTaskSwitch;

            public int getAchievementTaskSwitch() {
                return achievementTaskSwitch;
            }
        }

        public static class ActionCashBean {
            private int actionCashNum;
            private List<ActionCashPass> actionCashPass;

            public int getActionCashNum() {
                return actionCashNum;
            }

            public List<ActionCashPass> getActionCashPass() {
                return actionCashPass;
            }

            public static class ActionCashPass {
                private int actionCashPassNum;

                public int getActionCashPassNum() {
                    return actionCashPassNum;
                }
            }
        }

        public static class Antibrushupdata {
            private long updatapopupnum;
            private long updatatime;

            public long getUpdatapopupnum() {
                return updatapopupnum;
            }

            public long getUpdatatime() {
                return updatatime;
            }
        }

        public static class AppUpdatePopupConfig {
            private int showAppUpdateAfterIncentive;

            public int getShowAppUpdateAfterIncentive() {
                return showAppUpdateAfterIncentive;
            }
        }

        public static class ClickRewardVideoIntervalNum {
            private int clickMax;
            private int clickMin;

            public int getClickMax() {
                return clickMax;
            }

            public int getClickMin() {
                return clickMin;
            }
        }

        public static class Cplvideo {
            private int isPageclose;

            public int getIsPageclose() {
                return isPageclose;
            }
        }

        public static class HongbaoIDouble {
            private Integer hongbaoICountdown;
            private int redLimit;
            private long doubleRedDuration;

            public Integer getHongbaoICountdown() {
                return hongbaoICountdown;
            }

            public int getRedLimit() {
                return redLimit;
            }

            public long getDoubleRedDuration() {
                return doubleRedDuration;
            }
        }

        public static class Increaserevenue {
            private int increaserevenueDailtuUpperLimit;
            private int increaserevenuereward;

            public int getIncreaserevenueDailtuUpperLimit() {
                return increaserevenueDailtuUpperLimit;
            }

            public int getIncreaserevenuereward() {
                return increaserevenuereward;
            }
        }

        public static class NewReward {
            private int ballSwitch;

            public int getBallSwitch() {
                return ballSwitch;
            }
        }

        public static class Novel {
            private long notifyRewardIntervalTime;

            public long getNotifyRewardIntervalTime() {
                return notifyRewardIntervalTime;
            }
        }

        public static class OpenScreenConf {
            private int doubleSplash;

            public int getDoubleSplash() {
                return doubleSplash;
            }
        }

        public static class PopUpWindow {
            private int activelimitnum;
            private long intervaltime;
            private int limitnum;

            public int getActivelimitnum() {
                return activelimitnum;
            }

            public long getIntervaltime() {
                return intervaltime;
            }

            public int getLimitnum() {
                return limitnum;
            }
        }

        public static class RewardGroup {
            private int rewardFeedNum;
            private int rewardFeedTime;
            private String rewardInterstitialFullNum;
            private String rewardTextNum;

            public int getRewardFeedNum() {
                return rewardFeedNum;
            }

            public int getRewardFeedTime() {
                return rewardFeedTime;
            }

            public String getRewardInterstitialFullNum() {
                return rewardInterstitialFullNum;
            }

            public String getRewardTextNum() {
                return rewardTextNum;
            }
        }

        public static class SceneRed {
            private SceneFreeIntervalNum sceneFreeIntervalNum;
            private int showFullVideoAdNum;
            private int showInterstitialAdNum;
            private int showRewardVideoAdNum;

            public SceneFreeIntervalNum getSceneFreeIntervalNum() {
                return sceneFreeIntervalNum;
            }

            public int getShowFullVideoAdNum() {
                return showFullVideoAdNum;
            }

            public int getShowInterstitialAdNum() {
                return showInterstitialAdNum;
            }

            public int getShowRewardVideoAdNum() {
                return showRewardVideoAdNum;
            }

            public static class SceneFreeIntervalNum {
                private int sceneMax;
                private int sceneMin;

                public int getSceneMax() {
                    return sceneMax;
                }

                public int getSceneMin() {
                    return sceneMin;
                }
            }
        }

        public static class TianJiangBox {
            private long delayedTime;
            private long showTime;

            public long getDelayedTime() {
                return delayedTime;
            }

            public long getShowTime() {
                return showTime;
            }
        }

        public static class UserNoticeConfig {
            private int userNoticePopup;
            private int userNoticePopupInterval;

            public int getUserNoticePopup() {
                return userNoticePopup;
            }

            public int getUserNoticePopupInterval() {
                return userNoticePopupInterval;
            }
        }

        public static class UserValuePopup {
            private long inspectionTime;
            private long intervalTime;
            private double usersECPMAverageValue;

            public long getInspectionTime() {
                return inspectionTime;
            }

            public long getIntervalTime() {
                return intervalTime;
            }

            public double getUsersECPMAverageValue() {
                return usersECPMAverageValue;
            }
        }

        public static class Video {
            private long rewardIntervalTime;
            private int rewardNum;
            private int shortvideoinfoadvideomaxnum;
            private int shortvideoinfoadvideominnum;
            private int shortvideotimegiftsecond;
            private int shortvideovideogiftnum;
            private int actionvideogiftnum;
            private int videoType;
            private int watchingVideoDuration;
            private int videoWatchUnlockEpisodes;

            public long getRewardIntervalTime() {
                return rewardIntervalTime;
            }

            public int getRewardNum() {
                return rewardNum;
            }

            public int getShortvideoinfoadvideomaxnum() {
                return shortvideoinfoadvideomaxnum;
            }

            public int getShortvideoinfoadvideominnum() {
                return shortvideoinfoadvideominnum;
            }

            public int getShortvideotimegiftsecond() {
                return shortvideotimegiftsecond;
            }

            public int getShortvideovideogiftnum() {
                return shortvideovideogiftnum;
            }

            public int getActionvideogiftnum() {
                return actionvideogiftnum;
            }

            public int getVideoType() {
                return videoType;
            }

            public int getWatchingVideoDuration() {
                return watchingVideoDuration;
            }

            public int getVideoWatchUnlockEpisodes() {
                return videoWatchUnlockEpisodes;
            }
        }

        public static class WxRead {
            private int enterScheme;

            public int getEnterScheme() {
                return enterScheme;
            }
        }

        public static class WzProduct {
            private int homeEntryMaxLimit;

            public int getHomeEntryMaxLimit() {
                return homeEntryMaxLimit;
            }
        }
    }

    public static class Shortvideoapp {
        private List<VideoOnlineBox> onlineTimeList;

        public List<VideoOnlineBox> getOnlineTimeList() {
            return onlineTimeList;
        }
    }

    public static class AdClickCloseConfig {
        private String adProviderKey;
        private int adType;
        private int clickCountClose;

        public String getAdProviderKey() {
            return adProviderKey;
        }

        public int getAdType() {
            return adType;
        }

        public int getClickCountClose() {
            return clickCountClose;
        }
    }

    public static class MistakeTouchConf {
        private int maxIntervalNum;
        private int minIntervalNum;

        public int getMaxIntervalNum() {
            return maxIntervalNum;
        }

        public int getMinIntervalNum() {
            return minIntervalNum;
        }
    }

    public static class ReawrdRangeValue {
        private int rewerdMax;
        private int rewerdMin;

        public int getRewerdMax() {
            return rewerdMax;
        }

        public int getRewerdMin() {
            return rewerdMin;
        }
    }

    public static class AppInPage {
        private int intervalNum;
        private int showFullVideoAdNum;
        private int showInterstitialAdNum;
        private int showRewardVideoAdNum;

        public int getIntervalNum() {
            return intervalNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }
    }

    public static class ActivityAdConfig {
        private int closePop_ups_table_plaque;
        private int interval_time_table_plaque;

        public int getClosePop_ups_table_plaque() {
            return closePop_ups_table_plaque;
        }

        public int getInterval_time_table_plaque() {
            return interval_time_table_plaque;
        }
    }

    public static class ClosePopChap {
        private int showInterstitialSwitch;
        private int showInterstitialMinimumNum;
        private int showInterstitialTime;

        public int getShowInterstitialSwitch() {
            return showInterstitialSwitch;
        }

        public int getShowInterstitialMinimumNum() {
            return showInterstitialMinimumNum;
        }

        public int getShowInterstitialTime() {
            return showInterstitialTime;
        }
    }

    public static class AppInTimer {
        private int intervalTime;

        public int getIntervalTime() {
            return intervalTime;
        }
    }

    public static class DrawVideoConfig {
        private Integer drawVideoIntervalCount;

        public Integer getDrawVideoIntervalCount() {
            return drawVideoIntervalCount;
        }
    }

    public static class PatchAdConfig {
        private List<Integer> prerollAdPlacement;
        private long prerollAdDurationLimit;
        private Integer prerollAdIntervalCount;
        private long prerollAdIntervalSeconds;

        public List<Integer> getPrerollAdPlacement() {
            return prerollAdPlacement;
        }

        public long getPrerollAdDurationLimit() {
            return prerollAdDurationLimit;
        }

        public Integer getPrerollAdIntervalCount() {
            return prerollAdIntervalCount;
        }

        public long getPrerollAdIntervalSeconds() {
            return prerollAdIntervalSeconds;
        }
    }

    public static class GuaranteedChapConfig {
        private int isShowjcnSetsTablePlaque;
        private int nSetsTablePlaque;
        private long showintervaltime;

        public int getIsShowjcnSetsTablePlaque() {
            return isShowjcnSetsTablePlaque;
        }

        public int getNSetsTablePlaque() {
            return nSetsTablePlaque;
        }

        public long getShowintervaltime() {
            return showintervaltime;
        }
    }

    public static class VideoOnlineBox {
        private int timeBoxSecond;

        public int getTimeBoxSecond() {
            return timeBoxSecond;
        }
    }

    public static class MustAdConfig {
        private AppInPage page;
        private ActivityAdConfig event_advertising_configuration;
        private ClosePopChap closePopChap;
        private ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum;
        private AppInTimer timerAd;
        private PatchAdConfig prerollAdConfig;
        private DrawVideoConfig drawVideoConfig;
        private int adtableplaque;
        private int adjiliincp;
        private GuaranteedChapConfig shortplayscreeninsertion;
        private int videoWatchUnlockEpisodes;

        public AppInPage getPage() {
            return page;
        }

        public ActivityAdConfig getEvent_advertising_configuration() {
            return event_advertising_configuration;
        }

        public ClosePopChap getClosePopChap() {
            return closePopChap;
        }

        public ReawrdRangeValue getRewerdVideoAfterInterstitialIntervalNum() {
            return rewerdVideoAfterInterstitialIntervalNum;
        }

        public AppInTimer getTimerAd() {
            return timerAd;
        }

        public PatchAdConfig getPrerollAdConfig() {
            return prerollAdConfig;
        }

        public DrawVideoConfig getDrawVideoConfig() {
            return drawVideoConfig;
        }

        public int getAdtableplaque() {
            return adtableplaque;
        }

        public int getAdjiliincp() {
            return adjiliincp;
        }

        public GuaranteedChapConfig getShortplayscreeninsertion() {
            return shortplayscreeninsertion;
        }

        public int getVideoWatchUnlockEpisodes() {
            return videoWatchUnlockEpisodes;
        }
    }
}
