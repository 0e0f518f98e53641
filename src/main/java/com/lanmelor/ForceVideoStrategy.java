package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/**
 * The server's rules for forcing a video ad while reading, stored as JSON in the preference
 * "novel_video_force_strategy": an interval switch ("t" on) with its interval and protection time
 * (minutes), the force type and a daily limit (0 = none).
 */
public class ForceVideoStrategy {
    @SerializedName("interval_switch")
    public String intervalSwitch;
    @SerializedName("interval")
    public int intervalMinutes;
    @SerializedName("protect_time")
    public int protectMinutes;
    @SerializedName("force_type")
    public int forceType;
    @SerializedName("daily_limit")
    public int dailyLimit;
}
