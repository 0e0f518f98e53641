package com.lanmelor;

import java.io.IOException;
import java.io.Writer;

/**
 * A destination for characters; each write opens a new writer.
 */
public abstract class CharSink {
    public abstract Writer openWriter() throws IOException;
}
