package com.lanmelor;

import java.io.PrintStream;

/** A logger that writes to the stream its subclass gives. */
public abstract class StreamLoggerBase {
    public abstract PrintStream getPrintStream();
}
