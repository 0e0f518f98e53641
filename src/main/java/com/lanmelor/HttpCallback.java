package com.lanmelor;

/**
 * Result of a plain HTTP request: the response text or a failure message.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onFail(String message);
}
