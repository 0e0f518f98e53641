/*
 * Mutable box for one value of any type; it is null unless a value is given to the constructor or
 * set later.
 */
package com.lanmelor;

/**
 * 值持有者
 */
public class ValueHolder7<T> {
    public T value;

    public ValueHolder7() {
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ValueHolder7(T initialValue) {
        value = initialValue;
    }
}
