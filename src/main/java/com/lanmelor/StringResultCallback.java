package com.lanmelor;

/**
 * Result of a request answered with text.
 */
public interface StringResultCallback {
    void onSuccess(String result);

    void onFail(String message);
}
