package com.lanmelor;

import android.view.View;

/**
 * An accessibility property of a view, kept by the framework from {@code minSdk} on; subclasses read
 * and write it and tell whether two values differ.
 */
public abstract class ViewTagProperty {
    public final int tagKey;
    public final Class valueType;
    public final int contentChangeType;
    public final int minSdk;

    public ViewTagProperty(int tagKey, Class valueType, int contentChangeType, int minSdk) {
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
    }

    public abstract boolean areValuesDifferent(Object oldValue, Object value);

    public abstract Object getDescription(View view);

    public abstract void setValue(View view, Object value);
}
