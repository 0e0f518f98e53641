package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recharge started by a novel page was paid: the page hears status 0 and the wallet's answer.
 */
public class PayCallbackA implements ResultCallback6<Object> {
    public final NovelBridgeHandler handler;
    public final RequestInfo call;
    public final CacheEntryListener callback;

    public PayCallbackA(NovelBridgeHandler handler, RequestInfo call, CacheEntryListener callback) {
        this.handler = handler;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", String.valueOf(result));
        } catch (JSONException ignored) {
            // a string always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 0));
    }
}
