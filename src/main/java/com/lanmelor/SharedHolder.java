/*
 * Holds one shared LazyCache, created when this class is first initialized.
 */
package com.lanmelor;

public abstract class SharedHolder {

    public static LazyCache defaultInstance = new LazyCache();
}
