package com.meltara.speech.voicereadsdk.chain;

/** What all the links of one FilterChain share: whether it was cancelled. */
public class State {
    public boolean cancelled;
}
