package com.lanmelor;

/**
 * Result of a partner HTTP request: the response body, or the reason it failed.
 */
public interface HttpCallback2 {
    void onSuccess(String response);

    void onFailure(String error);
}
