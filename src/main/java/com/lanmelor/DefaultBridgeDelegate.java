package com.lanmelor;

/**
 * The delegate installed into NovelBridgeConfig when the novel scheme handler loads; the
 * handlers ask nothing of it yet.
 */
public class DefaultBridgeDelegate {
}
