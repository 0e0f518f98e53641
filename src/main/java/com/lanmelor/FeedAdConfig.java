/*
 * Holds the settings for one feed ad slot on top of the base expiry time, expiry switch, app key
 * and extra parameters. It adds the slot id, a required string-list listener, refresh, cache and
 * preload switches that start on, and clicked and expired flags that start off.
 */
package com.lanmelor;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

public class FeedAdConfig extends BaseAdConfig {
    @NonNull
    public
    StringListProvider listener;
    public boolean autoRefresh = true;
    public boolean cacheEnabled = true;
    public boolean preloadEnabled = true;

    public boolean expired = false;

    public boolean clicked = false;

    public List<String> keywords;

    public String slotId;

    public FeedAdConfig(String slotId, long expiresTime, boolean expiresEnabled, String appKey,
                        @NonNull StringListProvider listener, HashMap<String, String> extParams) {
        // The base constructor runs first, so slotId and listener are still unset while it runs.
        super(expiresTime, expiresEnabled, appKey, extParams);

        this.slotId = slotId;
        this.listener = listener;
    }
}
