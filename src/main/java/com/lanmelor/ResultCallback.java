package com.lanmelor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Delivers a result either as parsed JSON or as plain text; the argument may be null. Novel tasks
 * use the typed form: onResult with the parsed result, onFinished when the request gave none.
 */
public interface ResultCallback<T> {
    default void onJsonResult(@Nullable JSONObject json) {
    }

    default void onTextResult(@Nullable String text) {
    }

    default void onResult(T result) {
    }

    default void onFinished() {
    }
}
