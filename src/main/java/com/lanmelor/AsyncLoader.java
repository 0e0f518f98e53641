package com.lanmelor;

public class AsyncLoader {
    private static final AsyncLoader INSTANCE = new AsyncLoader();
    public static boolean loader;
    public int state;
    /** The reader session's callback (each reader start puts a fresh one here). */
    public AdDataModel listener;

    public static AsyncLoader getInstance() {
        return INSTANCE;
    }

    public static boolean getLoader() {
        return loader;
    }

    public void setState(int state) {
        this.state = state;
    }
}
