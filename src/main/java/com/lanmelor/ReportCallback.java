/*
 * Callback for a report, with separate success, failure and completion hooks, each taking an
 * optional JSON object.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ReportCallback {
    void onSuccess(@Nullable JSONObject result);
    void onFailure(@Nullable JSONObject error);
    void onComplete(@Nullable JSONObject data);
}
