package com.lanmelor;

/**
 * Logs the opening of a shelf item that is read elsewhere (a txt or web source).
 */
public class ReadLogger {
    public static void logRead(String cpSrc, int actionType) {
        CursorUtils.sendComefromStat("shelf", "click", "shelf", "read_" + actionType, cpSrc, null, null);
    }
}
