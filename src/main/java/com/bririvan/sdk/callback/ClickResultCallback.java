package com.bririvan.sdk.callback;

/** Told how a deeplink click ended: 0 = the app was opened, 1 = it was not. */
public interface ClickResultCallback {
    void onResult(int result);
}
