/*
 * Runnable that, when run, calls setHeaderState on the bottomView of the BoundingBoxWrapper it
 * holds.
 */
package com.lanmelor;

public class CallbackRunner implements Runnable {
    public final BoundingBoxWrapper hostActivity;

    public CallbackRunner(BoundingBoxWrapper activity) {
        hostActivity = activity;
    }

    @Override
    public void run() {
        hostActivity.bottomView.setHeaderState();
    }
}
