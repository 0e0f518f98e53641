package com.lanmelor;

/** Told when the jump area ("go and see") of a toast is tapped. */
public interface ToastJumpCallback {
    void onJump();
}
