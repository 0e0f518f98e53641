package com.lanmelor;

public class ReaderLogger {

    public static void debug(String arg0, String arg1) {
    }

    public static void log(String arg0, String arg1) {
    }

    public static void logInfo(String arg0, String arg1) {
    }

    public static void warn(String arg0, String arg1) {
    }
}
