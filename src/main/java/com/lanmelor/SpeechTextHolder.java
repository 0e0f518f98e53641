package com.lanmelor;

/**
 * The text the speech player reads next.
 */
public class SpeechTextHolder {
    public static final SpeechTextHolder instance = new SpeechTextHolder();
    public volatile String speechText;

    public static SpeechTextHolder getInstance() {
        return instance;
    }

    public void setSpeechText(String text) {
        speechText = text;
    }
}
