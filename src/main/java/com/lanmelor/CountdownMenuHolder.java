package com.lanmelor;

/** The TTS sleep-timer menu's shared state: the count-down text the player shows on resume. */
public class CountdownMenuHolder {
    public static String countdownLabel;
}
