package com.meltara.speech.voicereadsdk.bean.resp.landing;

/** Whether leaving the landing page offers an easily task, and of which type. */
public class EasilyTaskConfig {
    private int easyTaskIsShow;
    private int easyTaskType;

    public int getEasyTaskIsShow() {
        return easyTaskIsShow;
    }

    public int getEasyTaskType() {
        return easyTaskType;
    }
}
