package com.lanmelor;

/**
 * The reader's page engine while a book is open (null otherwise). goToPosition runs the return
 * action the reader set before its last jump, once.
 */
public class ReaderEngine {
    public static volatile ReaderEngine instance;
    public Runnable returnAction;

    public static ReaderEngine getInstance() {
        return instance;
    }

    public void goToPosition() {
        Runnable action = returnAction;
        returnAction = null;
        if (action != null) {
            action.run();
        }
    }
}
