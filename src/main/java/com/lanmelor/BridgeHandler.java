package com.lanmelor;

import android.content.Context;

/**
 * Handles the scheme calls of one host; returns whether the action was handled.
 */
public interface BridgeHandler {
    boolean handleNovelAction(Context context, RequestInfo call, CacheEntryListener callback);
}
