/*
 * Immutable wrapper around a single object reference, which may be null.
 */
package com.lanmelor;

public class ValueHolder3 {

    public final Object value;

    public ValueHolder3(final Object value) {
        this.value = value;
    }
}
