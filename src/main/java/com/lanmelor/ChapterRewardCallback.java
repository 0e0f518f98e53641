package com.lanmelor;

/** The chapter-end reward ad of the reward dialog: handed on like the default one. */
public class ChapterRewardCallback extends DefaultAdsCallback {
    public ChapterRewardCallback(AdDialogAction action, ResultCallback<?> resultCallback) {
        super(action, resultCallback);
    }
}
