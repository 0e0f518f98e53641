/*
 * Holds one shared Fallback, built with a null argument.
 */
package com.lanmelor;

public abstract class Defaults {
    public static final Fallback DEFAULT = new Fallback(null);
}
