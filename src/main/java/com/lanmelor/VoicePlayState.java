package com.lanmelor;

/**
 * State of voice reading the pages need: whether it is paused, and the page number at which a
 * notice is still to be spoken (-1: none).
 */
public class VoicePlayState {
    public static final VoicePlayState instance = new VoicePlayState();

    public static VoicePlayState prepare() {
        return instance;
    }

    public int pendingCode = -1;
    public boolean isPaused;
}
