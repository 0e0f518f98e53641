package com.drabevia.sdk.mduisdk.b;

/** Listener of DetainmentDialog: onCancel on exit, a() on continue. */
public interface DetainmentListener {
    void onCancel();

    void a();
}
