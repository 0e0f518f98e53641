package com.lanmelor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page that asked for interstitial ad material: how many ads are ready, at most the
 * number it wants to show.
 */
public class InterstitialCallback implements ResultCallback<Object> {
    public final NovelBridgeHandler handler;
    public final int showCount;
    public final CacheEntryListener callback;
    public final RequestInfo call;

    public InterstitialCallback(NovelBridgeHandler handler, int showCount, CacheEntryListener callback, RequestInfo call) {
        this.handler = handler;
        this.showCount = showCount;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void onResult(Object ads) {
        int ready = ads instanceof List ? ((List<?>) ads).size() : (ads == null ? 0 : 1);
        JSONObject data = new JSONObject();
        try {
            data.put("count", showCount > 0 ? Math.min(ready, showCount) : ready);
        } catch (JSONException ignored) {
            // an int always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 0));
    }

    @Override
    public void onFinished() {
        CursorUtils.sendResponse(callback, call, PluginResults.create(null, 1));
    }
}
