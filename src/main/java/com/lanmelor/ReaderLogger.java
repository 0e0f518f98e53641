package com.lanmelor;

public class ReaderLogger {

    public static void debug(String tag, String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }
}
