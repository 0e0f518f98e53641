package com.lanmelor;

import android.graphics.drawable.Drawable;

/** An app as a list row shows it: its name and icon. */
public class NamedIcon {
    private final String name;
    private final Drawable icon;

    public NamedIcon(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
