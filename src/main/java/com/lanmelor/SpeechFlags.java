package com.lanmelor;

/**
 * Whether speech (read aloud) runs for the open book, and whether it is paused.
 */
public final class SpeechFlags {
    public static volatile boolean speechStarted;
    public static volatile boolean speechPaused;

    public static void startSpeech() {
        speechStarted = true;
        speechPaused = false;
    }

    public static void resumeSpeech() {
        speechPaused = false;
        speechStarted = true;
    }
}
