package com.lanmelor;

/**
 * What handles the clicks on a video ad's end frame (an AdTailView).
 */
public interface ActionListener {
}
