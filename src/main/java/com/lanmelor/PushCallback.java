package com.lanmelor;

/**
 * Result of a push registration or sending step.
 */
public interface PushCallback {
    void onSuccess();

    void onFail(String message);
}
