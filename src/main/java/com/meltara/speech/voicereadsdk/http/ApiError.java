package com.meltara.speech.voicereadsdk.http;

/** A failed call to the voice SDK server: HTTP code (-1 when no answer came) and message. */
public class ApiError {
    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
