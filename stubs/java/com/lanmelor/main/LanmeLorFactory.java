// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main;

public class LanmeLorFactory {
    private static final LanmeLorFactory INSTANCE = new LanmeLorFactory();

    public static LanmeLorFactory get() {
        return INSTANCE;
    }

    public LanmeLorNative createLanmeLorAdNative() {
        return new LanmeLorNative();
    }
}
