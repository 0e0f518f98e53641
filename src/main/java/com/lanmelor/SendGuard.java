package com.lanmelor;

/**
 * Admits one bullet-comment send dialog at a time.
 */
public final class SendGuard {
    public static volatile boolean sending;

    private SendGuard() {
    }
}
