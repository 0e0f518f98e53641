/*
 * Implemented by objects that write their text into a caller-supplied StringBuilder.
 */
package com.lanmelor;

public interface StringBuilderAppender {
    void appendTo(StringBuilder target);
}
