/*
 * Bundles what one image decode needs: cache key, URL, callback, target, stream opener, and the
 * strategy, tag and cache flag taken from a DisplayOptions. The constructor copies the listed
 * BitmapFactory.Options fields into a fresh instance. Later edits to that instance therefore leave
 * the DisplayOptions one unchanged. Object fields such as inBitmap and inTempStorage still point
 * to the same objects.
 */
package com.lanmelor;

import android.graphics.BitmapFactory;

public class DecodeRequest {
    public final image.decode.model.DecodeTarget target;
    public final DecodeCallback callback;
    public final image.decode.model.DecodeStrategy decoder;
    public final String url;
    public final StreamOpener scheduler;
    public final String cacheKey;
    public final Object tag;
    public final boolean cacheEnabled;
    public final BitmapFactory.Options decodeOptions;

    /**
     * Parameters map by position, not name: name is stored as cacheKey, tag as url, options as
     * target and handler as scheduler. r and its decodeOptions must be non-null.
     */
    public DecodeRequest(String name, String tag, String result, DecodeCallback callback, image.decode.model.DecodeTarget options, StreamOpener handler, DisplayOptions r) {
        this.cacheKey = name;
        this.url = tag;
        this.callback = callback;
        this.decoder = r.transformation;
        this.target = options;
        this.scheduler = handler;
        this.tag = r.tag;
        this.cacheEnabled = r.cacheEnabled;

        // Any Options field not copied below keeps the default of a new instance.
        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inDensity = r.decodeOptions.inDensity;
        this.decodeOptions.inDither = r.decodeOptions.inDither;
        this.decodeOptions.inInputShareable = r.decodeOptions.inInputShareable;
        this.decodeOptions.inJustDecodeBounds = r.decodeOptions.inJustDecodeBounds;
        this.decodeOptions.inPreferredConfig = r.decodeOptions.inPreferredConfig;
        this.decodeOptions.inPurgeable = r.decodeOptions.inPurgeable;
        this.decodeOptions.inSampleSize = r.decodeOptions.inSampleSize;
        this.decodeOptions.inScaled = r.decodeOptions.inScaled;
        this.decodeOptions.inScreenDensity = r.decodeOptions.inScreenDensity;
        this.decodeOptions.inTargetDensity = r.decodeOptions.inTargetDensity;
        this.decodeOptions.inTempStorage = r.decodeOptions.inTempStorage;
        this.decodeOptions.inPreferQualityOverSpeed = r.decodeOptions.inPreferQualityOverSpeed;
        this.decodeOptions.inBitmap = r.decodeOptions.inBitmap;
        this.decodeOptions.inMutable = r.decodeOptions.inMutable;
    }

    public String getUrl() {
        return url;
    }

}
