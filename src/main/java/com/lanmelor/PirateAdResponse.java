package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "piratedad" reply: the ads for a transcoded book and how they rotate. A switch is on when
 * its value is "on".
 */
public class PirateAdResponse {
    @SerializedName("items")
    public List<PirateAdItem> items;
    @SerializedName("config")
    public PirateConfig config;

    public static class PirateConfig {
        @SerializedName("timing")
        public TimingValue timing;
        @SerializedName("close_switch")
        public CloseSwitch closeSwitch;
        @SerializedName("skip_switch")
        public SkipSwitch skipSwitch;
        @SerializedName("timer_switch")
        public TimerSwitch timerSwitch;
    }

    public static class TimingValue {
        @SerializedName("value")
        public String value;
        @SerializedName("seconds")
        public int seconds;
    }

    public static class CloseSwitch {
        @SerializedName("value")
        public String value;
    }

    public static class SkipSwitch {
        @SerializedName("value")
        public String value;
    }

    public static class TimerSwitch {
        @SerializedName("value")
        public String value;
    }
}
