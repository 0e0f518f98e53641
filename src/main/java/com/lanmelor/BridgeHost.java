package com.lanmelor;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pirated-book crawler host: it asks the reader's JS page (through the newest NovelJsBridge)
 * for catalogs, menus and chapter contents. Each request is kept under an id in callbacks until
 * the page answers with that id (NovelBridgeHandler.handleContentCallback).
 */
public class BridgeHost {
    private static volatile BridgeHost instance;

    /** The newest reader bridge (weak, set by the reader callback). */
    public Reference<NovelJsBridge> jsBridgeRef;
    /** Pending requests by id: {"actions", "url", "data"}. */
    public final Map<Integer, String> callbacks = new HashMap<>();
    /** The site's crawl frequency of the open book ("crawlFreq"), and the time of the last request. */
    public int crawlFreq;
    public long lastCallTime;
    public String cacheSlog;
    public CacheEntryListener listener;
    public boolean active;
    public String extraData;
    private int nextId;

    public static BridgeHost getInstance() {
        if (instance == null) {
            synchronized (BridgeHost.class) {
                if (instance == null) {
                    instance = new BridgeHost();
                }
            }
        }
        return instance;
    }

    public String getCrawlFreq() {
        return String.valueOf(crawlFreq);
    }

    public void setCacheSlog(String slog) {
        cacheSlog = slog;
    }

    public void setListener(CacheEntryListener listener) {
        this.listener = listener;
    }

    public void setCallback(CacheEntryListener listener) {
        setListener(listener);
    }

    /** Records the bridge and the open book's extra data (active false: the book was closed). */
    public void updateBridge(boolean active, NovelJsBridge bridge, String extraData) {
        this.active = active;
        this.extraData = extraData;
        if (bridge != null) {
            jsBridgeRef = new java.lang.ref.WeakReference<>(bridge);
        }
    }

    /** After a state change: an inactive host drops the requests still waiting for an answer. */
    public synchronized void notifyChanged() {
        if (!active) {
            callbacks.clear();
        }
    }

    public synchronized void reset() {
        callbacks.clear();
        crawlFreq = 0;
        lastCallTime = 0L;
        cacheSlog = null;
    }

    /**
     * Asks the page to run action (getMenu, getMenuGroup, getContent, mapUrlToMenu) for url; data is
     * handed back with the answer. Returns the request id, or -1 without a bridge.
     */
    public synchronized int callJs(String action, String url, String data) {
        NovelJsBridge bridge = getNovelBridge();
        if (bridge == null) {
            return -1;
        }
        int id = generateId(action, url, data);
        if (id < 0) {
            return -1;
        }
        lastCallTime = System.currentTimeMillis();
        bridge.loadUrlOnUiThread("javascript:" + action + "(" + JSONObject.quote(callbacks.get(id)) + ")");
        return id;
    }

    /** The newest reader bridge, or null. */
    public NovelJsBridge getNovelBridge() {
        return jsBridgeRef == null ? null : jsBridgeRef.get();
    }

    /** Keeps a request for action on url under a new id, until the page answers with it; -1 on a JSON failure. */
    public synchronized int generateId(String action, String url, String data) {
        int id = ++nextId;
        JSONObject request = new JSONObject();
        try {
            request.put("id", id);
            request.put("actions", action);
            request.put("url", url == null ? "" : url);
            request.put("data", data == null ? "" : data);
        } catch (JSONException e) {
            return -1;
        }
        callbacks.put(id, request.toString());
        return id;
    }
}
