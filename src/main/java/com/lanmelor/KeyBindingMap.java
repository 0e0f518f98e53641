package com.lanmelor;

public class KeyBindingMap {

    public KeyBindingMap(String arg0) {
    }

    public void bind(int arg0, boolean arg1, String arg2) {
    }
}
