/*
 * Single-method interface that takes a String, usable as a lambda target.
 */
package com.lanmelor;

public interface StringCallback3 {
    void accept(String s);
}
