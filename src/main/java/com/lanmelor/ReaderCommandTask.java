package com.lanmelor;

/**
 * A reader command that AdUtils.runReaderCommand hands to the reader activity's UI thread. The
 * files give no command codes, so it only records the last one run.
 */
public class ReaderCommandTask implements Runnable {
    public static volatile int lastCommand = -1;
    public final int command;

    public ReaderCommandTask(int command) {
        this.command = command;
    }

    @Override
    public void run() {
        lastCommand = command;
    }
}
