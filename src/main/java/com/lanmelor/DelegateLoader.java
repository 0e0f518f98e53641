package com.lanmelor;

/**
 * The request WebBridge hands to Constants2.defaultCallback to load its delegate; it names the
 * WebBridge that waits for one.
 */
public class DelegateLoader {
    public final WebBridge bridge;

    public DelegateLoader(WebBridge bridge) {
        this.bridge = bridge;
    }
}
