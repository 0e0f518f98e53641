package com.lanmelor;

public class ReaderSettings2 {
    private static final ReaderSettings2 INSTANCE = new ReaderSettings2();
    public String book;

    public static ReaderSettings2 getInstance() {
        return INSTANCE;
    }
}
