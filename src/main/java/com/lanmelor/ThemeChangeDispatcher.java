package com.lanmelor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners that get the reader's theme mode when the theme changes (AdUtils.onThemeChange). */
public class ThemeChangeDispatcher {
    private static final ThemeChangeDispatcher INSTANCE = new ThemeChangeDispatcher();
    public final List<ThemeListener> listeners = new CopyOnWriteArrayList<>();

    public static ThemeChangeDispatcher getInstance() {
        return INSTANCE;
    }
}
