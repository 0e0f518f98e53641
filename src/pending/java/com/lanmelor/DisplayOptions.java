/*
 * Fixed set of image display settings copied field by field from a DisplayOptionsBuilder at
 * construction. Later reassignment of the builder's fields does not change an existing instance,
 * though the drawables, decode options, listener and handler are the same objects the builder
 * held.
 */
package com.lanmelor;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import image.display.transform.Transformation;

public final class DisplayOptions {

    public final int width;
    public final int height;
    public final int radius;
    /**
     * Lazy loading and cropping are fixed off for every instance, whatever the builder holds.
     */
    public boolean isLazy() {
        return false;
    }
    public boolean isCropped() {
        return false;
    }

    public final Drawable loadingDrawable, errorDrawable, emptyDrawable;
    public final boolean fade, crossFade, circle;
    public final Transformation transformation;

    public final BitmapFactory.Options decodeOptions;

    public final int retryCount;

    public final boolean preload;

    public final Object tag;

    public final ImageLoadListener listener;

    public final Handler handler;

    public final boolean skipMemoryCache;

    /**
     * Every field is read from builder, so builder must be non-null.
     */
    public DisplayOptions(DisplayOptionsBuilder builder, BuilderToken options) {
        this.width = builder.width;
        this.height = builder.height;

        this.radius = builder.radius;

        this.loadingDrawable = builder.loadingDrawable;
        this.errorDrawable = builder.errorDrawable;
        this.emptyDrawable = builder.emptyDrawable;

        this.fade = builder.fade;
        this.crossFade = builder.crossFade;
        this.circle = builder.circle;

        this.transformation = builder.transformation;

        this.decodeOptions = builder.decodeOptions;
        this.retryCount = builder.retryCount;

        this.preload = builder.preload;
        this.tag = builder.tag;
        this.listener = builder.listener;
        this.handler = builder.handler;

        this.skipMemoryCache = builder.skipMemoryCache;
    }

}
