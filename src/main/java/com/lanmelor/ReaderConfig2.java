package com.lanmelor;

/** Reader configuration: the holder of its default values. */
public class ReaderConfig2 {
    public static DefaultValueHolder defaultValueHolder;
}
