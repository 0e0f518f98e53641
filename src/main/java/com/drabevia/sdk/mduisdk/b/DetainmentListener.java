package com.drabevia.sdk.mduisdk.b;

/** Listener of DetainmentDialog: onCancel on exit, onContinue on continue. */
public interface DetainmentListener {
    void onCancel();

    void onContinue();
}
