package com.lanmelor;

public class VoiceCallback {

    public void onResult(int arg0) {
    }

    public void onResult(int arg0, int arg1) {
    }
}
