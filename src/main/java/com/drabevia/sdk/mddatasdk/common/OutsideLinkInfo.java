package com.drabevia.sdk.mddatasdk.common;

import java.io.Serializable;

/**
 * An outside-link (news reading) task of the task wall: the page to read, how long and how many
 * articles, and its reward. Filled by AdService.loadOutlinkTasks; handed to AsoWebViewActivitySys
 * in the intent.
 */
public class OutsideLinkInfo implements Serializable {
    public String id;
    public String taskId;
    public String taskType;
    public String name;
    public String title;
    public String url;
    public String urlPrefix;
    public String packageName;
    public String price;
    public String rewardText;
    public int readtimes;
    public int duration;
    public int urlMonitor;
    public int clickTime;
    public boolean slidingEvent;
    public boolean checkDomain;
    public boolean jsBackEnabled;

    public String getUrl() {
        return url;
    }
}
