/*
 * Callback interface that receives a single JSON object as a result.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(JSONObject result);
}
