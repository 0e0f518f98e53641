package com.lanmelor;

/**
 * Receives the text of a successful response; it may throw to report a bad response.
 */
public interface ResponseCallback3 {
    void onSuccess(String response) throws Throwable;
}
