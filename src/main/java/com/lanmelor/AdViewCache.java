/*
 * LRU cache of AdViewProcessor objects keyed by string. Each put registers a
 * ThemeChangeCacheClearer for that key on the processor. Each removal unregisters the old
 * processor from the InstanceProvider.
 */
package com.lanmelor;

import android.util.LruCache;

public class AdViewCache extends LruCache {
    public AdViewCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, Object keyObject, Object oldObject, Object newObject) {
        String key = (String) keyObject;
        AdViewProcessor oldProcessor = (AdViewProcessor) oldObject;
        AdViewProcessor newProcessor = (AdViewProcessor) newObject;
        Logger3.logDebug("adinside", "ADViewLRUCache entryRemoved key = " + key);
        InstanceProvider.getInstance().unregister(oldProcessor);
        super.entryRemoved(evicted, key, oldProcessor, newProcessor);
    }

    public AdViewProcessor putItem(String key, AdViewProcessor adViewProcessor) {
        Logger3.logDebug("adinside", "ADViewLRUCache putItem key = " + key);
        CursorUtils.registerEventHandler(adViewProcessor, ShelfItem.class, new ThemeChangeCacheClearer(this, key));
        return (AdViewProcessor) put(key, adViewProcessor);
    }

    public void clearAll() {
        evictAll();
    }
}
