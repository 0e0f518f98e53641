package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.CloseButtonConfig;

/**
 * The landing page of a voice ad as the server sends it. It travels between pages as its JSON.
 */
public class LandingPageDetails implements Parcelable {
    private AdvertDistributeDetails advertDetails;
    private float rewardWaitSecond;
    private int pageQuitDialogIsShow;
    private RewardTipsConfig rewardTipsConfig;
    private AdvertTypeConfig advertTypeConfig;
    private EasilyTaskConfig easyTaskConfig;
    private CloseButtonConfig closeButtonConfig;
    private CloseButtonConfig materialCloseButtonConfig;
    private MaterialConfig materialConfig;

    public AdvertDistributeDetails getAdvertDetails() {
        return advertDetails;
    }

    public float getRewardWaitSecond() {
        return rewardWaitSecond;
    }

    public int getPageQuitDialogIsShow() {
        return pageQuitDialogIsShow;
    }

    public RewardTipsConfig getRewardTipsConfig() {
        return rewardTipsConfig;
    }

    public AdvertTypeConfig getAdvertTypeConfig() {
        return advertTypeConfig;
    }

    public EasilyTaskConfig getEasyTaskConfig() {
        return easyTaskConfig;
    }

    public CloseButtonConfig getCloseButtonConfig() {
        return closeButtonConfig;
    }

    public CloseButtonConfig getMaterialCloseButtonConfig() {
        return materialCloseButtonConfig;
    }

    public MaterialConfig getMaterialConfig() {
        return materialConfig;
    }

    /** Hint texts; countdownTips holds "${duration}". */
    public static class RewardTipsConfig {
        private String taskTips;
        private String countdownTips;
        private String countdownSuccessTips;

        public String getTaskTips() {
            return taskTips;
        }

        public String getCountdownTips() {
            return countdownTips;
        }

        public String getCountdownSuccessTips() {
            return countdownSuccessTips;
        }
    }

    public static class AdvertTypeConfig {
        private ReadPlanData readPlanData;
        private QuitDialogConfig quitDialogConfig;
        private GlobalQuitDialogConfig getRewardQuitDialogConfig;

        public ReadPlanData getReadPlanData() {
            return readPlanData;
        }

        public QuitDialogConfig getQuitDialogConfig() {
            return quitDialogConfig;
        }

        public GlobalQuitDialogConfig getGetRewardQuitDialogConfig() {
            return getRewardQuitDialogConfig;
        }
    }

    /** Texts of the quit dialog shown before the reward; "${reward}" stands for the reward. */
    public static class QuitDialogConfig {
        private String title;
        private String continueButton;
        private String exitButton;

        public String getTitle() {
            return title;
        }

        public String getContinueButton() {
            return continueButton;
        }

        public String getExitButton() {
            return exitButton;
        }
    }

    public static class MaterialConfig {
        private String id;

        public String getId() {
            return id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LandingPageDetails> CREATOR = new Creator<LandingPageDetails>() {
        @Override
        public LandingPageDetails createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), LandingPageDetails.class);
        }

        @Override
        public LandingPageDetails[] newArray(int size) {
            return new LandingPageDetails[size];
        }
    };
}
