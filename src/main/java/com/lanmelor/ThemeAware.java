package com.lanmelor;

/**
 * A view that redraws itself for the current day or night theme.
 */
public interface ThemeAware {
    void refreshByTheme();
}
