package com.lanmelor;

public class ThemeListener {

    public void onThemeChanged(int arg0) {
    }
}
