/*
 * Final class offering one static init hook, callable without creating an instance.
 */
package com.lanmelor;

public final class ConfigUtils {

    /**
     * Does nothing.
     */
    public static void init(){
    }
}
