package com.lanmelor;

/** Told when the global TTS dialog shows and hides. */
public interface BookSwitchCallback {
    void onShow();

    void onHide();
}
