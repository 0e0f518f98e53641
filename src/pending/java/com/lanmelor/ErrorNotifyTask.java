package com.lanmelor;

/**
 * Delivers an error to the panel's error listener as "code:message", so 404 and "timeout" become
 * "404:timeout".
 */
public class ErrorNotifyTask implements Runnable {
    public final ChapterListPanel panel;
    public final int code;
    public final String message;

    public ErrorNotifyTask(ChapterListPanel panel, int code, String message) {
        this.panel = panel;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The listener is looked up when the task runs, not when it is built.
        if (ChapterListPanel.getErrorListener(panel) != null) {
            ChapterListPanel.getErrorListener(panel).notifyError(code + ":" + message);
        }
    }
}
