package com.lanmelor;

/**
 * Reports how far something has got, from 0 to 1.
 */
public interface ProgressTracker {
    float getProgress();
}
