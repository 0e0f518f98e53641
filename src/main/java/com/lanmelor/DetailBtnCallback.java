package com.lanmelor;

/**
 * Start and end of a button's highlight animation.
 */
public interface DetailBtnCallback {
    void onStart();

    void onComplete();
}
