package com.lanmelor;

import com.alliance.ssp.ad.http.HttpException;

/**
 * Base loader that obtains raw data, parses it and reports results to a callback.
 *
 * @param <T> result type
 */
public abstract class ResultLoader<T> {

    public AdDataCallback<T> listener;

    public ResultLoader(AdDataCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * With a null listener, results and errors are dropped silently.
     */
    public void deliverResult(T result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public void deliverError(HttpException exception) {
        if (listener != null) {
            listener.onError(exception.getErrorCode(), exception.getMessage());
        }
    }

    /**
     * Both steps run in order on the calling thread. The method is final, so subclasses supply
     * only the two steps.
     */
    public final T loadInBackground() {
        String rawData = buildUrl();
        return parseResponse(rawData);
    }

    public abstract String buildUrl();

    public abstract T parseResponse(String rawData);
}
