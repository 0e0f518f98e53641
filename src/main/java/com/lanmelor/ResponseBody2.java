package com.lanmelor;

import java.io.IOException;

import okhttp3.Response;

/**
 * The body of one HTTP reply, read once as text.
 */
public class ResponseBody2 {
    public final Response response;

    public ResponseBody2(Response response) {
        this.response = response;
    }

    /**
     * Null when the reply has no body or it cannot be read.
     */
    public String string() {
        if (response == null || response.body() == null) {
            return null;
        }
        try {
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
