/*
 * A PeriodicEntryReporter whose print stream is System.err.
 */
package com.lanmelor;

import java.io.PrintStream;

public class StderrLogger extends PeriodicEntryReporter {
    @Override
    public PrintStream getPrintStream() {
        return System.err;
    }

}
