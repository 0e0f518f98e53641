/*
 * Declares the contract for objects that expose a name and a ValueSource.
 */
package com.lanmelor;

public interface ValueProvider {
    String getName();

    ValueSource getValueSource();
}
