package com.lanmelor;

/**
 * The delegate the novel scheme handlers open further schemes with.
 */
public final class NovelBridgeConfig {
    public static DefaultBridgeDelegate delegate;

    private NovelBridgeConfig() {
    }
}
