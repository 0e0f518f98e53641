package com.lanmelor;

/**
 * Status bar settings of a page; build() takes a snapshot, so the settings can be changed for a
 * second style afterwards.
 */
public class StatusBarConfig {
    public int backgroundColor;
    public boolean translucent;
    public boolean hideTitle;
    /** The light status bar mode (dark icons on a light bar). */
    public boolean lightIcons;

    public StatusBarConfig build() {
        StatusBarConfig style = new StatusBarConfig();
        style.backgroundColor = backgroundColor;
        style.translucent = translucent;
        style.hideTitle = hideTitle;
        style.lightIcons = lightIcons;
        return style;
    }
}
