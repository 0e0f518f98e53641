package com.lanmelor;

/**
 * Holds the callback that ResponseCallback2 hands a response's code to (or an empty answer).
 */
public class ResponseHolder {
    public ResultCallback<Integer> callback;
}
