package com.hz.lib.xui.widget.imageview.strategy;

/** How an image load caches on disk: Glide's DiskCacheStrategy choices. */
public enum DiskCacheStrategyEnum {
    ALL, NONE, RESOURCE, DATA, AUTOMATIC
}
