package com.lanmelor;

/**
 * The download views of a video ad, handed to its player.
 */
public class VideoViewManager {
}
