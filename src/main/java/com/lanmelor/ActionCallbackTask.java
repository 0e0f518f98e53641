/*
 * Runnable that waits for NovelJsBridge.pendingCallbackName to be set, then reports an action to
 * the page by calling that JavaScript function with a JSON status object through the bridge's
 * WebView loader. If the name is still empty after five seconds, it reports an error to the
 * callback's listener instead. The id in the payload comes from BridgeHost.generateId, using the
 * action name, url and request id stored at construction.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionCallbackTask implements Runnable {
    public final BridgeHost bridge;
    public final JsCallback2 callback;
    public final String actionName;
    public final String url;
    public final String requestId;

    public ActionCallbackTask(BridgeHost bridge, JsCallback2 callback, String actionName, String url, String requestId) {
        this.bridge = bridge;
        this.callback = callback;
        this.actionName = actionName;
        this.url = url;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Wait up to five seconds for the JS callback name to become available
        while (TextUtils.isEmpty(NovelJsBridge.pendingCallbackName)
                && System.currentTimeMillis() - startTime < 5000) {
        }
        try {
            // The wait loop ends either when the name appears or when five seconds pass, so an
            // empty name here means the timeout was reached.
            if (TextUtils.isEmpty(NovelJsBridge.pendingCallbackName)) {
                if (callback != null) {
                    callback.listener.onError(0, "fe return error");
                }
            } else {
                JSONObject dataObject = new JSONObject();
                dataObject.put("id", bridge.generateId(actionName, url, requestId));
                dataObject.put("actionName", actionName);
                JSONObject item = new JSONObject();
                item.put("url", url);
                dataObject.put("data", item);
                JSONObject callbackObject = new JSONObject();
                callbackObject.put("status", 0);
                callbackObject.put("message", "调起成功");
                callbackObject.put("data", dataObject);

                // For a callback name cb, the page receives
                // javascript:cb({"status":0,"message":...,"data":{"id":...,"actionName":...,"data":{"url":...}}}).
                String jsCallback = NovelJsBridge.pendingCallbackName + "(" + callbackObject + ")";
                // Without a novel bridge, the result is not delivered and nothing is reported.
                if (bridge.getNovelBridge() != null) {
                    bridge.getNovelBridge().loadUrlOnUiThread("javascript:" + jsCallback);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
