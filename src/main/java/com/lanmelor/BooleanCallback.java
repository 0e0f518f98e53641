/*
 * Receives one boolean outcome through onResult, its single callback method.
 */
package com.lanmelor;

public interface BooleanCallback {
    void onResult(boolean value);
}
