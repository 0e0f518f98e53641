package com.lanmelor;

/** Syncs the ad stat stores with the server: each store uploads what it keeps. */
public class ConfigSyncer {
    private static final ConfigSyncer INSTANCE = new ConfigSyncer();

    public static ConfigSyncer getInstance() {
        return INSTANCE;
    }

    public void sync() {
        TimeProvider.getInstance().uploadPending();
        AdStatManager.getInstance().uploadPending();
        AdManager4.getInstance().uploadPending();
    }
}
