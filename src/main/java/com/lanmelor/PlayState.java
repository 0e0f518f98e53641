package com.lanmelor;

public class PlayState {
    public static boolean initialized;
    public Object key;
    public static int playIndex;

    public static int getPlayIndex() {
        return playIndex;
    }

    public static void init() {
    }
}
