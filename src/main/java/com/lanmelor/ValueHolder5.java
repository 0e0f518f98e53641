/*
 * Contract for an object exposing one untyped value that callers can read and replace.
 */
package com.lanmelor;

public interface ValueHolder5 {

    public Object getValue();

    public void setValue(Object vo);

}
