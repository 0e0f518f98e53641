package com.lanmelor;

/** The voice-reading reward video loaded: it plays on the reward video page, as the in-reader reward text's does. */
public class TtsRewardLoadCallback extends Delegate {
    public TtsRewardLoadCallback() {
        super(new AdClickListener2());
    }
}
