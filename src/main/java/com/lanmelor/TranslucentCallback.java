package com.lanmelor;

/**
 * Told whether an activity could be made translucent.
 */
public interface TranslucentCallback {
    void onTranslucent(boolean translucent);
}
