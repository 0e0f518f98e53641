/*
 * Handles the outcome of an ad data request. Success casts the result to AdAttrs, logs it and
 * shows it, while failure only logs. Both paths end by calling listener.onComplete with the held
 * request, and a null result skips showing.
 */
package com.lanmelor;

import app.log.novel.ad.video.model.AdAttrs;

public class VideoInfoCallback implements AdDataCallback2 {

    public final boolean fromCache;
    public final ResultCallback10 request;
    public final VideoInfoListener listener;

    public VideoInfoCallback(final VideoInfoListener listener, final ResultCallback10 request, final boolean fromCache) {
        this.listener = listener;
        this.request = request;
        this.fromCache = fromCache;
    }

    @Override
    public void onFailure() {
        Logger3.logDebugDefault("fail");
        this.listener.onComplete(this.request);
    }

    @Override
    public void onSuccess(final Object result) {
        AdAttrs attrs = (AdAttrs) result;
        Logger3.logDebugDefault("novelVideoInfo: " + attrs);
        if (attrs != null) {
            if (this.fromCache) {
                // With fromCache set, the object shown is the one looked up by the result's cache
                // key, and nothing is shown when that lookup returns null.
                attrs = AdAttrs.fromCacheKey(attrs.cacheKey);
                if (attrs != null) {
                    attrs.show();
                }
            } else {
                attrs.show();
            }
        }

        this.listener.onComplete(this.request);
    }
}
