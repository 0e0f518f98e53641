package com.hz.lib.xui.widget.guidview;

/**
 * The shape of the lit area of a guide overlay.
 */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
