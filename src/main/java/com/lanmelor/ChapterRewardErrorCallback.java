package com.lanmelor;

/** The chapter-end reward ad of the reward dialog did not load. */
public class ChapterRewardErrorCallback extends DefaultAdsErrorCallback {
    public ChapterRewardErrorCallback(AdDialogAction action, ResultCallback<?> resultCallback) {
        super(action, resultCallback);
    }
}
