package com.lanmelor;

public class VoiceCallback {

    public void onResult(int chapter) {
    }

    public void onResult(int code, int chapter) {
    }
}
