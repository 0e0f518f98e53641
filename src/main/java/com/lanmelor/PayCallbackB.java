package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recharge started by a novel page was not paid: the page hears status 1 and the reason.
 */
public class PayCallbackB implements ResultCallback6<String> {
    public final NovelBridgeHandler handler;
    public final RequestInfo call;
    public final CacheEntryListener callback;

    public PayCallbackB(NovelBridgeHandler handler, RequestInfo call, CacheEntryListener callback) {
        this.handler = handler;
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResult(String reason) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg", String.valueOf(reason));
        } catch (JSONException ignored) {
            // a string always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 1));
    }
}
