package com.lanmelor;

/**
 * Holds the listener that ResultCallbackAdapter reports to: a successful answer goes on as its
 * ResultData, anything else completes the listener without a result.
 */
public class CallbackHolder {
    public ResultCallback<ResultData> listener;

    public void dispatchSuccess(ResultData data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
