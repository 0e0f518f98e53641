package com.lanmelor;

/**
 * Holds the callback of the current Douyin publish (pushVideo), so that the entry activity that
 * receives Douyin's answer (DouYinEntryActivity) can report the result to it.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private PushCallback shareCallback;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void pushVideo(PushCallback callback) {
        this.shareCallback = callback;
    }

    public PushCallback getShareCallback() {
        return shareCallback;
    }
}
