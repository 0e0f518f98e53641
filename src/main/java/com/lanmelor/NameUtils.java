package com.lanmelor;

/**
 * Thread-name helper of the thread pools.
 */
public class NameUtils {

    /** The prefix of the pool's thread names: the given name and a dash, so threads read "name-1". */
    public static String normalizeName(String name) {
        return (name == null ? "" : name) + "-";
    }
}
