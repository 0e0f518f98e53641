/*
 * Callback receiving three flags and two integer values per frame.
 */
package com.lanmelor;

public interface FrameListener {
    void onFrame(boolean firstFlag, int firstValue, int secondValue, boolean secondFlag, boolean thirdFlag);
}
