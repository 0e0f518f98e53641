/*
 * Callback that empties the whole ad view cache on every event and logs the key, which serves only
 * to label the log line.
 */
package com.lanmelor;

public class ThemeChangeCacheClearer implements TypedCallback {

    public final AdViewCache cache;
    public final String key;

    public ThemeChangeCacheClearer(AdViewCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void onEvent(Object parameter) {
        // A non-null parameter that is not a ShelfItem throws ClassCastException here, before the
        // cache is cleared.
        ShelfItem item = (ShelfItem) parameter;
        this.cache.clearAll();
        Logger3.logDebug("adinside","ADViewLRUCache" +
                        " ReaderThemeChangeEvent key=" + key);//clear ad cache when theme change action triggered.
    }
}
