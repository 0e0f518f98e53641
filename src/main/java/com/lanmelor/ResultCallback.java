package com.lanmelor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Delivers a result either as parsed JSON or as plain text; the argument may be null.
 */
public interface ResultCallback {
    void onJsonResult(@Nullable JSONObject json);

    void onTextResult(@Nullable String text);
}
