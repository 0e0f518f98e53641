/*
 * Callback that receives a parsed, non-null JSONObject; the interface is marked deprecated.
 */
package com.lanmelor;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonResultListener {
    void onJsonResult(@NonNull JSONObject json);
}
