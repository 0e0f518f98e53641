package com.lanmelor;

/**
 * Reports errors of the novel pages to the novel log.
 */
public class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();
    /** Screen density as text, for the ad views' size scaling (ScreenUtils2); unset, sizes stay as given. */
    public static String density;

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(String code, String message, Object extra) {
        Logger3.logErrorWithTag("NovelError-" + code, message);
    }

    public void reportEvent(String type, String code, String level, String message, Object extra) {
        Logger3.logErrorWithTag("NovelError-" + type, code + "/" + level + ": " + message);
    }
}
