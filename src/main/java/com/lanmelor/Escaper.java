package com.lanmelor;

/** Appends one character of a value to a buffer, escaped as the format needs. */
public interface Escaper {
    void appendEscaped(String originalValue, StringBuffer buffer, char originalChar, int originalOffset);
}
