package com.lanmelor;

public class ThemeChangeDispatcher {
    private static final ThemeChangeDispatcher INSTANCE = new ThemeChangeDispatcher();
    public Object listeners;

    public static ThemeChangeDispatcher getInstance() {
        return INSTANCE;
    }
}
