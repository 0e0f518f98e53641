/*
 * A mutable box holding one String, which is null until assigned.
 */
package com.lanmelor;

public class StringHolder {
    public String value;

}
