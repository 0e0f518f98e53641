package com.lanmelor;

import org.json.JSONObject;

/**
 * Hands the page fetched for a transcoded book back to the page that asked for it.
 */
public class PrivateNovelCallback {
    public final NovelBridgeHandler handler;
    public final CacheEntryListener callback;
    public final RequestInfo call;

    public PrivateNovelCallback(NovelBridgeHandler handler, CacheEntryListener callback, RequestInfo call) {
        this.handler = handler;
        this.callback = callback;
        this.call = call;
    }

    /**
     * status 0 with the page, or 1 when it could not be fetched.
     */
    public void onFetched(JSONObject result, int status) {
        CursorUtils.sendResponse(callback, call, PluginResults.create(result, status));
    }
}
