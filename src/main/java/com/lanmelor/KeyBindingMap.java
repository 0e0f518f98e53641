package com.lanmelor;

public class KeyBindingMap {

    public KeyBindingMap(String name) {
    }

    public void bind(int pageIndex, boolean fromUser, String source) {
    }
}
