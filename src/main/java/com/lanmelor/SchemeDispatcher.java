package com.lanmelor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes scheme calls to the handler registered for their host ("novel" -> NovelBridgeHandler).
 */
public class SchemeDispatcher implements ProviderContext {
    public static final Map<String, BridgeHandler> handlers = new HashMap<>();

    static {
        new BridgeInitializer();
    }

    public static synchronized void register(String host, BridgeHandler handler) {
        if (!handlers.containsKey(host)) {
            handlers.put(host, handler);
        }
    }

    /**
     * False when no handler serves the host or the handler refuses the action.
     */
    public boolean dispatch(Context context, InterceptRequest request, InterceptCallback callback) {
        if (request == null) {
            return false;
        }
        BridgeHandler handler;
        synchronized (SchemeDispatcher.class) {
            handler = handlers.get(request.getHost());
        }
        if (handler == null) {
            return false;
        }
        return handler.handleNovelAction(context, new RequestInfo(request), new ProviderAdapter(this, callback));
    }
}
