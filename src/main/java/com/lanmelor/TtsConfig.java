package com.lanmelor;

/**
 * The voice reading settings of the current user: free quota, membership, the AI voice and
 * multi-role voices, and the listening time left (seconds).
 */
public class TtsConfig {
    public boolean hasQuota;
    public boolean memberActive;
    public boolean aiRoleOn;
    public long leftTime;
    public boolean hasRewardVideo;
    public boolean multiRoleEnabled;
    public boolean multiRoleFree;
}
