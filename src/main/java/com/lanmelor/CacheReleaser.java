package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

/**
 * Services the host program gives the novel module through its own objects (its application, its
 * web view manager): releasing caches, binding the novel web view, action statistics. The novel
 * code casts the host objects to it; the defaults do nothing where the host offers nothing.
 */
public interface CacheReleaser {
    default void releaseCache() {
    }

    default void release(boolean memory, boolean disk) {
        releaseCache();
    }

    /** Releases before the novel database opens (the registered releaser of AppHolder). */
    default void release(Context context) {
        releaseCache();
    }

    default void bindWebView(LightBrowserWebView webView) {
    }

    default void reportAction(String actionId, org.json.JSONObject content) {
    }

    default Object getCache() {
        return null;
    }
}
