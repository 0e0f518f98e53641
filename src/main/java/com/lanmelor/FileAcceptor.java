package com.lanmelor;

import ch.qos.logback.core.spi.LifeCycle;

import java.io.File;

/**
 * Implementations decide per file; the type of the second argument is fixed by each implementer's
 * E.
 */
public abstract interface FileAcceptor<E> extends LifeCycle
{

    /**
     * Tests whether <code>file</code> should be accepted by this file acceptor.
     */
    public boolean accept(File file, E event);
}
