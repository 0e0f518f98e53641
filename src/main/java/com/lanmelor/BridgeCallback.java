/*
 * Declares how bridge calls parse JSON parameters into arguments, return results by call id, and
 * report download progress.
 */
package com.lanmelor;

import org.json.JSONObject;

public interface BridgeCallback {
    String[] parseArgs(JSONObject params);

    void onMessage(String callId, String results);

    void onProgress(long crrLen, long totalLen, String extra, DownloadTask managerTask);
}
