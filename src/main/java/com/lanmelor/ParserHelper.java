package com.lanmelor;

/**
 * Shared state of the vertical download-ad parser: created once, on first use (init).
 */
public final class ParserHelper {
    public static volatile ParserHelper instance;

    public static ParserHelper init() {
        if (instance == null) {
            synchronized (ParserHelper.class) {
                if (instance == null) {
                    instance = new ParserHelper();
                }
            }
        }
        return instance;
    }
}
