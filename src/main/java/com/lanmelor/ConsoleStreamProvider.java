/*
 * StreamLoggerBase variant whose print stream is always standard output.
 */
package com.lanmelor;

import java.io.PrintStream;

public class ConsoleStreamProvider extends StreamLoggerBase {
    @Override
    public PrintStream getPrintStream() {
        return System.out;
    }
}
