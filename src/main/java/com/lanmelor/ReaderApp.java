package com.lanmelor;

public class ReaderApp {
    private static final ReaderApp INSTANCE = new ReaderApp();

    public static ReaderApp getInstance() {
        return INSTANCE;
    }
}
