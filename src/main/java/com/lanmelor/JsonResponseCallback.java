/*
 * Turns a response body into a string and then deserializes that string with Gson into an
 * ApiResponse2 built around the given response type. The wrapper's data goes to the success
 * listener, and any exception goes to the error listener. parseBody only reads the body. onSuccess
 * does the JSON mapping, and onError only forwards.
 */
package com.lanmelor;

public class JsonResponseCallback implements ResponseParser {
    public final Class responseType;
    public final ResultCallback6 successListener;
    public final ResultCallback6 errorListener;

    public JsonResponseCallback(Class responseType, ResultCallback6 successListener,
                                ResultCallback6 errorListener) {
        this.responseType = responseType;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public Object parseBody(ResponseBody2 responseBody) {
        String body = null;
        try {
            body = responseBody.string();
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void onSuccess(String responseBody, int sequence) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The target type passed to Gson is built from responseType together with
            // ApiResponse2.
            ApiResponse2 response = (ApiResponse2) gson.fromJson(responseBody,
                    new ParameterizedTypeHolder(responseType, ApiResponse2.class));
            // Gson yields null for empty input, and that is reported as an error instead of
            // calling the success listener.
            if (response == null) {
                onError(new IllegalStateException("Empty response body"));
                return;
            }
            if (successListener != null) {
                successListener.onResult(response.data);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
            onError(new Exception(e));
        }
    }

    @Override
    public void onError(Exception exception) {
        // Both listeners are optional. When one is null, its result is dropped without notice.
        if (errorListener != null) {
            errorListener.onResult(exception);
        }
    }
}
