package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;

/** A template widget bound to its node and ad placement; subclasses start their renderer. */
public abstract class BaseWidget {
    public final ox node;
    public final String placeId;
    public final AdTemplate.WidgetListener listener;

    public BaseWidget(ox node, String placeId, AdTemplate.WidgetListener listener) {
        this.node = node;
        this.placeId = placeId;
        this.listener = listener;
    }

    public abstract void initRenderer();
}
