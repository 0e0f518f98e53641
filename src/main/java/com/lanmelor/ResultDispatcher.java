package com.lanmelor;

/**
 * Holds the listener that ResultCallbackAdapter2 answers: a successful reply ("type" "1") goes to it
 * whole, anything else cancels it.
 */
public class ResultDispatcher {
    public ResultListener callback;

    public void handleResult(ResultData data) {
        if (callback != null) {
            callback.onComplete(data);
        }
    }
}
