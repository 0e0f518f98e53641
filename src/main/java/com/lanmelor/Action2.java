/*
 * Declares a single callback that takes no arguments and returns nothing, so a lambda can
 * implement it.
 */
package com.lanmelor;

public interface Action2 {
    void call();
}
