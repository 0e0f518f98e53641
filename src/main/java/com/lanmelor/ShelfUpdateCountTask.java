package com.lanmelor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells a page how many books on the shelf have new chapters (worker thread).
 */
public class ShelfUpdateCountTask implements Runnable {
    public final CacheEntryListener callback;
    public final RequestInfo call;

    public ShelfUpdateCountTask(CacheEntryListener callback, RequestInfo call) {
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void run() {
        int count = 0;
        List<ShelfBook> books = BookDeleteRecorder.getInstance().getShelfBooks(AppContext.getContext());
        if (books != null) {
            for (ShelfBook book : books) {
                if (book != null && book.showNewIcon) {
                    count++;
                }
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("count", count);
        } catch (JSONException ignored) {
            // an int always fits
        }
        CursorUtils.sendResponse(callback, call, PluginResults.create(data, 0));
    }
}
