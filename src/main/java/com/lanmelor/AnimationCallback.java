package com.lanmelor;

/** Told once a view faded out and left its container (FadeOutListener). */
public interface AnimationCallback {
    void onAnimationEnd();
}
