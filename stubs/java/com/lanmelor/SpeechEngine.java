// Stand-in for the speech engine that reading aloud hands its sentences to (an outside text-to-speech service, not
// rebuilt): it "speaks" one sentence at a time on the main thread's clock, reporting its progress (one character
// after another, MILLIS_PER_CHAR each at speed 1) and its end; it makes no sound (a voice or pitch set is kept, not
// heard).
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

public class SpeechEngine {
    /** What the engine reports of the sentence it speaks. */
    public interface Listener {
        void onSpeechProgress(String text, int spoken);

        void onSpeechFinish(String text);
    }

    /** The time one character takes at speed 1. */
    public static final long MILLIS_PER_CHAR = 250L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private Runnable tick;
    public float speed = 1f;
    /** The voice (speaker) the sentences are spoken in. */
    public int voice;
    /** The pitch the sentences are spoken at (1 is normal). */
    public float pitch = 1f;

    public SpeechEngine(Listener listener) {
        this.listener = listener;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /** Speaks text in place of what is being spoken. */
    public void speak(final String text) {
        stop();
        tick = new Runnable() {
            int spoken;

            @Override
            public void run() {
                spoken++;
                if (spoken < text.length()) {
                    listener.onSpeechProgress(text, spoken);
                    if (tick == this) {
                        handler.postDelayed(this, step());
                    }
                } else {
                    tick = null;
                    listener.onSpeechFinish(text);
                }
            }
        };
        handler.postDelayed(tick, step());
    }

    /** Stops speaking; the sentence is not finished. */
    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    private long step() {
        return Math.max(1L, (long) (MILLIS_PER_CHAR / speed));
    }
}
