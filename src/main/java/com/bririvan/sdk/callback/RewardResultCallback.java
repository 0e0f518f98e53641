package com.bririvan.sdk.callback;

/** Told whether the reward was granted, with the server's message. */
public interface RewardResultCallback {
    void onResult(boolean isSuccess, String msg);
}
