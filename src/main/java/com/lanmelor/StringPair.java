package com.lanmelor;

/**
 * Key-value string pair container.
 */
public class StringPair {
    /**
     * Mutable, and both fields stay null until a caller assigns them.
     */
    public String key;
    public String value;
}
