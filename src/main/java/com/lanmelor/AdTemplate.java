package com.lanmelor;

/** Template ad widgets. */
public final class AdTemplate {
    private AdTemplate() {
    }

    /** Hears a template widget's ad events; handed on to the renderer with the widget's node. */
    public interface WidgetListener {
    }
}
