package com.bririvan.sdk.callback;

/** Told when an ad click has been handled by opening something. */
public interface ClickCallback {
    void onClicked();
}
