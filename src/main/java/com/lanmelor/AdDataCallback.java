package com.lanmelor;

/**
 * Result callback of the SAAlliance ad requests. The loaders report through onResult/onError,
 * which hand on to the onSuccess/onFailure that a request implements.
 *
 * @param <T> result type
 */
public abstract class AdDataCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String msg);

    public void onResult(T result) {
        onSuccess(result);
    }

    public void onError(int code, String msg) {
        onFailure(code, msg);
    }
}
