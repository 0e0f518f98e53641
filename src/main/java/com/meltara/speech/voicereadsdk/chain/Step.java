package com.meltara.speech.voicereadsdk.chain;

/** A unit of work in a FilterChain that can be cancelled, paused and resumed. */
public interface Step {
    void cancel();

    void resume();

    void pause();
}
