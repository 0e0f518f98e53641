package com.lanmelor;

/**
 * One named request parameter; the value is sent as its string form.
 */
public class NameValuePair2<T> {
    public final String name;
    public final T value;

    public NameValuePair2(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
