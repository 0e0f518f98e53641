package com.lanmelor;

import android.text.TextUtils;

/** Whether speech reading is on and which chapter it reads; the menu disables its reading items for that chapter. */
public class SpeechStateHolder {
    public static final SpeechStateHolder instance = new SpeechStateHolder();
    public boolean active;
    public String chapterId;

    public boolean isActive(String chapterId) {
        return active && TextUtils.equals(this.chapterId, chapterId);
    }
}
