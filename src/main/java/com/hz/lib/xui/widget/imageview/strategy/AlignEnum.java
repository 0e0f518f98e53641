package com.hz.lib.xui.widget.imageview.strategy;

/** How a loaded image is fitted into its view; DEFAULT leaves the view's own scale type. */
public enum AlignEnum {
    DEFAULT
}
