package com.lanmelor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the user center page that asked to sync the shelf: the shelf the server returned, or
 * status 1 when the sync failed.
 */
public class AdActionCallback implements ResultCallback<Object> {
    public final NovelBridgeHandler handler;
    public final CacheEntryListener callback;
    public final RequestInfo call;

    public AdActionCallback(NovelBridgeHandler handler, CacheEntryListener callback, RequestInfo call) {
        this.handler = handler;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void onResult(Object result) {
        JSONObject data = new JSONObject();
        JSONArray books = new JSONArray();
        if (result instanceof ContentBean && ((ContentBean) result).items != null) {
            for (BookEntry book : ((ContentBean) result).items) {
                books.put(String.valueOf(book.gid));
            }
        }
        try {
            data.put("gids", books);
        } catch (JSONException ignored) {
            // an array always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 0));
    }

    @Override
    public void onFinished() {
        CursorUtils.sendResponse(callback, call, PluginResults.create(null, 1));
    }
}
