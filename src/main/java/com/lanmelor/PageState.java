package com.lanmelor;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader's current page (its key, set by the reader through setCurPageId) and the in-page ads
 * cached by page key.
 */
public class PageState {
    private static volatile PageState instance;

    public String currentKey;
    public ConcurrentHashMap<String, AdData2> adCache = new ConcurrentHashMap<>();
    /** The same cache under the name the page lifecycle clears. */
    public ConcurrentHashMap<String, AdData2> adDataMap = adCache;

    public static PageState getInstance() {
        if (instance == null) {
            synchronized (PageState.class) {
                if (instance == null) {
                    instance = new PageState();
                }
            }
        }
        return instance;
    }

    public void setCurPageId(String pageId) {
        currentKey = pageId;
    }

    public AdData2 getAdByKey(String key) {
        return TextUtils.isEmpty(key) ? null : adCache.get(key);
    }

    public AdInfo getAdInfo(String key) {
        AdData2 ad = getAdByKey(key);
        return ad == null ? null : ad.getAdInfo();
    }
}
