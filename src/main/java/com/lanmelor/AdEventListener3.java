package com.lanmelor;

/** Play state of a draw (full-screen feed) video ad: isAutoEvent is false when the user started or paused it. */
public interface AdEventListener3 {
    void onPlayStateChanged(boolean isAutoEvent);
}
