/*
 * Singleton factory whose createWriter returns a new MdcContext on each call and reports that
 * class's name.
 */
package com.lanmelor;

public class WriterFactory {
    public static final WriterFactory instance = new WriterFactory();

    public static final WriterFactory getInstance() {
        return instance;
    }

    public CacheApi createWriter() {
        return new MdcContext();
    }

    public String getTargetClassName() {
        return MdcContext.class.getName();
    }
}
