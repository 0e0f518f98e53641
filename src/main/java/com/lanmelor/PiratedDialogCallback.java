package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the transcoded page once the follow dialog it asked for is gone: followed is 1 when
 * the book was put on the shelf.
 */
public class PiratedDialogCallback {
    public final NovelBridgeHandler handler;
    public final String followFlag;
    public final CacheEntryListener callback;
    public final RequestInfo call;

    public PiratedDialogCallback(NovelBridgeHandler handler, String followFlag, CacheEntryListener callback, RequestInfo call) {
        this.handler = handler;
        this.followFlag = followFlag;
        this.callback = callback;
        this.call = call;
    }

    public void onDismiss() {
        JSONObject data = new JSONObject();
        try {
            data.put("followed", "1".equals(followFlag) ? 1 : 0);
        } catch (JSONException ignored) {
            // an int always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 0));
        if (NovelBridgeHandler.pendingDialogCallback == this) {
            NovelBridgeHandler.pendingDialogCallback = null;
        }
    }
}
