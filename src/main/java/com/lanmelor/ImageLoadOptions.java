/*
 * Mutable option set for loading an image: placeholder and error drawables, disk cache strategy,
 * target size, scale mode and timeout. Setters return this so calls chain. The two static
 * factories seed either the placeholder or the cache strategy and leave everything else at its
 * default: null drawables and strategy, zero size, AlignEnum.DEFAULT and a timeout of 2500.
 */
package com.lanmelor;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.hz.lib.xui.widget.imageview.strategy.AlignEnum;
import com.hz.lib.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

public class ImageLoadOptions {

    /**
     * Starting timeout for every instance, whichever constructor runs.
     */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    public Drawable placeholder;

    public Drawable errorImage;

    /**
     * Null until set by the strategy constructor or by setCacheStrategy.
     */
    public DiskCacheStrategyEnum cacheStrategy;

    /**
     * Zero means unset; hasSize needs both to be non-zero.
     */
    public int width, height;

    /**
     * 缩放模式
     */
    public AlignEnum align = AlignEnum.DEFAULT;

    /**
     * 超时时间
     */
    public int timeout = DEFAULT_TIMEOUT_MS;

    public static ImageLoadOptions withPlaceholder(Drawable placeholder) {
        return new ImageLoadOptions(placeholder);
    }

    public static ImageLoadOptions withCacheStrategy(DiskCacheStrategyEnum strategyEnum) {
        return new ImageLoadOptions(strategyEnum);
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public ImageLoadOptions setAlign(AlignEnum align) {
        this.align = align;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public ImageLoadOptions setCacheStrategy(DiskCacheStrategyEnum cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public Drawable getErrorImage() {
        return errorImage;
    }

    /**
     * Negative values count as set, while setSize(100, 0) still gives false.
     */
    public boolean hasSize() {
        return width != 0 && height != 0;
    }

    public ImageLoadOptions setErrorImage(Drawable errorImage) {
        this.errorImage = errorImage;
        return this;
    }

    public ImageLoadOptions setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ImageLoadOptions() {

    }

    public ImageLoadOptions setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AlignEnum getAlign() {
        return align;
    }

    public ImageLoadOptions(DiskCacheStrategyEnum cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public ImageLoadOptions(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out errorImage, align and timeout, so options that differ only there print the
        // same.
        return "LoadOption{"
                +"cacheStrategy="+cacheStrategy
                +", placeholder="+placeholder
                +", width="+width
                +", height="+height
                +"}";
    }

    public DiskCacheStrategyEnum getCacheStrategy() {
        return cacheStrategy;
    }

    /**
     * Takes the values unchecked; a zero in either keeps hasSize false.
     */
    public ImageLoadOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
