package com.lanmelor;

/**
 * What a video player is bound to (the reward-video view).
 */
public interface BinderContract {
}
