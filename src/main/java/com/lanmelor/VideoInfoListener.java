package com.lanmelor;

/** Told once a video info request is over (VideoInfoCallback: after a failure or a success). */
public interface VideoInfoListener {
    void onComplete(ResultCallback10 request);
}
