package com.lanmelor;

/**
 * The device-ID state of one risk round (the device id and its cheat type); a new round clears it
 * so the cheat-type check only matches what this round learns.
 */
public class SessionManager2 {
    private static final SessionManager2 INSTANCE = new SessionManager2();

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public void clear() {
        MmkvStore.getDefault().putString(SmIdHolder.KEY, "");
        MmkvStore.getDefault().putString("device_cheat_type", "");
    }
}
